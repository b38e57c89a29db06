/*
 * Argument checks that throw IllegalArgumentException, with or without a message.
 */
package unnamed;

public final class Checks {
    private Checks() {}

    static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
