/*
 * Base frame that runs the subclass's invokeSuspend on each resume. It passes a finished value, or
 * a thrown error wrapped in Failures, to the completion; while the frame is suspended it passes on
 * nothing.
 */
package unnamed;

/** The frame of one suspend function's state machine. */
public abstract class SuspendContinuation implements Resumable {
    public final Resumable completion;

    public SuspendContinuation(Resumable completion) {
        this.completion = completion;
    }

    @Override
    public ExecutionContext getContext() {
        return completion.getContext();
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == SuspendMarker.COROUTINE_SUSPENDED) {
                // The frame will be resumed again later, so the completion must not receive
                // anything yet.
                return;
            }
        } catch (Throwable t) {
            outcome = new Failures(t);
        }
        completion.resumeWith(outcome);
    }
}
