/*
 * The count of thread-bound elements is taken once, at construction. Each emit then passes the
 * emit context, the value, that count and a kind-1 FlowCollectBlock over the downstream to
 * UndispatchedRunner.
 */
package unnamed;

/** Delivers every value to the downstream in the collector's context. */
public final class ContextSwitchingSink implements FlowSink {
    private final ExecutionContext emitContext;
    private final Object count;
    private final FlowCollectBlock block;

    public ContextSwitchingSink(FlowSink downstream, ExecutionContext emitContext) {
        this.emitContext = emitContext;
        this.count = ThreadContexts.countElements(emitContext);
        this.block = new FlowCollectBlock(downstream, null, 1);
    }

    @Override
    public Object emit(Object value, Resumable continuation) {
        return UndispatchedRunner.runInContext(emitContext, value, count, block, continuation);
    }
}
