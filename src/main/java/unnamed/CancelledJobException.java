/*
 * A cancellation exception that also carries the coroutine it belongs to.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelledJobException extends CancellationException {
    public final CoroutineBase job;

    public CancelledJobException(String message, Throwable cause, CoroutineBase job) {
        super(message);
        // A null cause leaves the cause unset, so it can still be initialised later.
        if (cause != null) {
            initCause(cause);
        }
        this.job = job;
    }
}
