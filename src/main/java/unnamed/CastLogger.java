/*
 * Filters Android log output by one process-wide severity threshold, which setLevel changes by
 * name.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;
import java.util.function.Supplier;

/** The Cast plug-in's logger, and the key under which an ExecutionContext holds its dispatcher. */
public final class CastLogger {
    public static final CastLogger interceptorKey = new CastLogger();

    private static LogSeverity threshold = LogSeverity.ERROR;

    private CastLogger() {}

    /**
     * Matching ignores case, so "error" matches ERROR; a null or unknown name leaves the threshold
     * at ERROR.
     */
    public static void setLevel(String name) {
        threshold = LogSeverity.ERROR;
        if (name != null) {
            for (LogSeverity severity : LogSeverity.values()) {
                if (severity.name().equals(name.toUpperCase(Locale.ROOT))) {
                    threshold = severity;
                }
            }
        }
    }

    public static void logException(String tag, Throwable error, Supplier<String> message, int priority) {
        // The Android priority minus 2 indexes LogSeverity, so Log.VERBOSE (2) picks the first
        // constant. A priority below 2, or one past the last constant, throws
        // ArrayIndexOutOfBoundsException.
        log(LogSeverity.values()[priority - 2], tag, priority, error, message);
    }

    public static void logMessage(String tag, Supplier<String> message, int priority) {
        log(LogSeverity.values()[priority - 2], tag, priority, null, message);
    }

    public static void log(LogSeverity severity, String tag, int priority, Throwable error, Supplier<String> message) {
        // Constants declared later in LogSeverity rank higher. The message supplier and the stack
        // trace are only built once the severity passes the threshold.
        if (severity.compareTo(threshold) >= 0) {
            Log.println(priority, tag, message.get() + (error != null ? "\n" + Log.getStackTraceString(error) : ""));
        }
    }
}
