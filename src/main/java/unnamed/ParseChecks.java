/*
 * Throws an IllegalStateException with the message when the condition is false; the message comes
 * before the condition.
 */
package unnamed;

public final class ParseChecks {
    private ParseChecks() {}

    static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
