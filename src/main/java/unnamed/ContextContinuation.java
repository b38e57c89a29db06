/*
 * Keeps the suspended state of a ContextTask run: a holder, a context, the last result and a
 * label. When resumed, it stores the result, sets the top bit of label and calls task.execute
 * again with a null first argument and itself.
 */
package unnamed;

import android.content.Context;

public final class ContextContinuation extends SuspendContinuation {
    public ResultHolder holder;

    public Context context;

    public Object result;

    public int label;
    public final ContextTask task;

    public ContextContinuation(ContextTask task, SuspendContinuation completion) {
        super(completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.task.execute(null, this);
    }
}
