/*
 * Always throws an IllegalStateException whose message is the text followed by the value.
 */
package unnamed;

public final class ErrorReporting {
    private ErrorReporting() {}

    static void illegalStateWith(String message, Object value) {
        throw new IllegalStateException(message + value);
    }
}
