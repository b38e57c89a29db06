/*
 * Final continuation that lets a plain caller block. resumeWith stores the outcome once and opens
 * a one-count latch. awaitResult returns an immediate, non-suspended value directly, or otherwise
 * waits on the latch and returns the stored outcome.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

/** Ends a continuation chain and lets plain Java wait for its outcome. */
public final class ResultHolder extends SuspendContinuation {
    private final ExecutionContext context;
    private final CountDownLatch latch = new CountDownLatch(1);
    private Object outcome;

    public ResultHolder(ExecutionContext context) {
        // Null completion is acceptable because this class overrides both getContext and
        // resumeWith, the inherited methods that would read completion.
        super(null);
        this.context = context;
    }

    @Override
    public ExecutionContext getContext() {
        return context;
    }

    @Override
    public Object invokeSuspend(Object result) {
        return result;
    }

    @Override
    public synchronized void resumeWith(Object result) {
        // A second resume throws instead of overwriting the first outcome.
        if (latch.getCount() == 0) {
            throw new IllegalStateException("Already resumed");
        }
        outcome = result;
        latch.countDown();
    }

    public Object awaitResult(Object immediate) throws InterruptedException {
        if (immediate != SuspendMarker.COROUTINE_SUSPENDED) {
            return immediate;
        }
        latch.await();
        Failures.throwOnFailure(outcome);
        return outcome;
    }
}
