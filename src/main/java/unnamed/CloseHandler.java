/*
 * A callback run with the cause when a channel closes.
 */
package unnamed;

public interface CloseHandler {
    void invoke(Throwable cause);
}
