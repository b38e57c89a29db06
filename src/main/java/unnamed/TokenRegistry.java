package unnamed;

import android.app.Activity;
import android.os.IBinder;

import java.util.HashMap;

public class TokenRegistry {
    // window token -> the activity that owns the window
    public final HashMap activities = new HashMap();

    public void register(IBinder windowToken, Activity activity) {
        activities.put(windowToken, activity);
    }
}
