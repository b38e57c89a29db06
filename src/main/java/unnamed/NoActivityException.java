/*
 * Unchecked exception with a fixed message that launching a URL needs a foreground activity.
 */
package unnamed;

public class NoActivityException extends RuntimeException {
    NoActivityException() {
        super("Launching a URL requires a foreground activity.");
    }
}
