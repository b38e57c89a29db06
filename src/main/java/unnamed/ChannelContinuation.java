/*
 * Holds the suspended state of a call on a SuspendingSource. When resumed, it stores the result,
 * sets the top bit of label and calls owner.next with itself again, so next can read both the
 * saved fields and the result.
 */
package unnamed;

public final class ChannelContinuation extends SuspendContinuation {
    public SuspendingSource current;

    public Object result;

    public int label;

    public final SuspendingSource owner;

    public ChannelContinuation(SuspendingSource owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.next(this);
    }
}
