/*
 * execute is a two-step resumable method. The first call stores its state in a
 * ContextContinuation, dispatches the work and suspends. The continuation then calls execute
 * again, which rethrows a failed resume or returns the value held in a ResultHolder.
 */
package unnamed;

import android.content.Context;

import java.util.function.Function;

/** Runs work that needs an Android Context on the caller's executor and resumes with its result. */
public final class ContextTask {
    private final Function<Context, Object> work;

    public ContextTask(Function<Context, Object> work) {
        this.work = work;
    }

    // On re-entry ContextContinuation passes a null context; the real one is in c.context.
    public Object execute(Context context, SuspendContinuation continuation) {
        ContextContinuation c;
        // A set high bit in label marks that re-entry; subtracting it leaves the step number.
        if (continuation instanceof ContextContinuation && (((ContextContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (ContextContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ContextContinuation(this, continuation);
        }
        if (c.label == 0) {
            // Holder, context and step are stored before dispatching, so they are in place
            // whenever the task runs and re-enters.
            ResultHolder holder = new ResultHolder(c.getContext());
            c.holder = holder;
            c.context = context;
            c.label = 1;
            c.getContext().dispatch(() -> {
                Object result;
                try {
                    result = work.apply(c.context);
                } catch (Throwable t) {
                    // A throwing task becomes a Failures value, delivered through the holder
                    // instead of escaping into the dispatcher.
                    result = new Failures(t);
                }
                holder.resumeWith(result);
                c.resumeWith(UnitValue.INSTANCE);
            });
            return SuspendMarker.COROUTINE_SUSPENDED;
        }
        // A failure delivered to the continuation itself is rethrown before the holder is read.
        Failures.throwOnFailure(c.result);
        try {
            return c.holder.awaitResult(SuspendMarker.COROUTINE_SUSPENDED);
        } catch (InterruptedException e) {
            Failures.rethrow(e);
            return null;
        }
    }
}
