/*
 * start dispatches the body with this coroutine as both receiver and continuation. resumeWith
 * accepts only the first completion and chooses the callback: a failure result, or a cause
 * recorded earlier by cancelCoroutine, goes to onCancelled, and anything else goes to onCompleted.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/** A coroutine that completes once; cancelling is cooperative. */
public abstract class CoroutineBase implements Resumable {
    public final ExecutionContext coroutineContext;
    public final boolean active;
    private Throwable cause;
    private boolean completed;

    public CoroutineBase(ExecutionContext context, boolean active) {
        this.coroutineContext = context;
        this.active = active;
    }

    public abstract void onCompleted(Object value);

    public abstract void onCancelled(Throwable cause, boolean handled);

    public abstract void cancelWith(CancellationException cause);

    public abstract void cancelInternal(CancellationException cause);

    public final synchronized boolean isCancelled() {
        return cause != null;
    }

    public String cancellationMessage() {
        return getClass().getSimpleName() + " was cancelled";
    }

    public final synchronized void cancelCoroutine(CancellationException cause) {
        // Only the first cause counts, and none is taken after completion.
        if (this.cause == null && !completed) {
            this.cause = cause;
        }
    }

    @Override
    public ExecutionContext getContext() {
        return coroutineContext;
    }

    public final void start(FlowCollectBlock body) {
        coroutineContext.dispatch(() -> {
            Object result;
            try {
                result = body.invoke(this, this);
                // The suspended marker means the body will complete this coroutine later, through
                // resumeWith.
                if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable t) {
                result = new Failures(t);
            }
            resumeWith(result);
        });
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable failure;
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
            if (result instanceof Failures) {
                // A failure result replaces any cause recorded by cancelCoroutine.
                cause = ((Failures) result).exception;
            }
            failure = cause;
        }
        if (failure != null) {
            // handled is true only for CancellationException causes. A coroutine cancelled through
            // cancelCoroutine that then returns a normal value still ends up here.
            onCancelled(failure, failure instanceof CancellationException);
        } else {
            onCompleted(result);
        }
    }
}
