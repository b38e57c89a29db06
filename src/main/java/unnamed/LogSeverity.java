package unnamed;

/** Cast log levels; ordinal + 2 is the android.util.Log priority. */
public enum LogSeverity {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
}
