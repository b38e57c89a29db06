// Stand-in for androidx.fragment.app.FragmentManager: its log-level check.
package androidx.fragment.app;

import android.util.Log;

public class FragmentManager {
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
