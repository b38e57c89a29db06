/*
 * Always throws an IllegalStateException carrying the given message.
 */
package unnamed;

public final class Errors {
    private Errors() {}

    static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
