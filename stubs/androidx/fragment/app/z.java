// Stand-in for androidx.fragment.app.FragmentManager (shrunk name z): its log-level check.
package androidx.fragment.app;

import android.util.Log;

public class z {
    public static boolean J(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
