/*
 * Logs error messages to Android's log under the fixed tag CastLog.
 */
package unnamed;

import android.util.Log;

public final class CastLog {
    private CastLog() {}

    public static void error(String message) {
        Log.e("CastLog", message);
    }
}
