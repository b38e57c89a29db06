/*
 * runInContext installs the thread-bound elements only when the passed count is positive. It then
 * invokes the block with a wrapper continuation, and restores the earlier ThreadLocal values in
 * finally, even when the block throws or suspends.
 */
package unnamed;

/** Runs a block in the current thread with a context's thread-bound elements installed. */
public final class UndispatchedRunner implements Resumable {
    private final ExecutionContext context;
    private final Resumable delegate;

    public UndispatchedRunner(ExecutionContext context, Resumable delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * countOrElement must be an Integer, such as the result of ThreadContexts.countElements;
     * anything else fails the cast.
     */
    static Object runInContext(ExecutionContext context, Object receiver, Object countOrElement, FlowCollectBlock block, Resumable continuation) {
        Object saved = (Integer) countOrElement > 0 ? ThreadContexts.install(context) : null;
        try {
            return block.invoke(receiver, new UndispatchedRunner(context, continuation));
        } finally {
            if (saved != null) {
                ThreadContexts.restore(saved);
            }
        }
    }

    @Override
    public ExecutionContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        // Only the context differs from the delegate; results pass straight through.
        delegate.resumeWith(result);
    }
}
