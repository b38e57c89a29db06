/*
 * Static helpers for logging a warning and for turning a map of color settings into FourValues; a
 * null map gives null.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

public final class SharedUtil {
    private SharedUtil() {}

    static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    static FourValues parseColorParams(Map m) {
        if (m == null) {
            return null;
        }
        return new FourValues(color(m, "toolbarColor"), color(m, "secondaryToolbarColor"),
                color(m, "navigationBarColor"), color(m, "navigationBarDividerColor"), 10);
    }

    private static Integer color(Map m, String key) {
        // Map values must be Long; each one is narrowed to an int, and a missing key stays null.
        Long value = (Long) m.get(key);
        return value != null ? Integer.valueOf(value.intValue()) : null;
    }
}
