/*
 * collect starts a producer coroutine whose context is the collector's context plus flowContext,
 * over a new queue with this flow's capacity and overflow policy. The producer is started with a
 * FlowCollectBlock over this flow, and a ReceiveContinuation hands each received value to the
 * collector. Subclasses supply emit and create, the latter rebuilding the flow with another
 * context or buffer.
 */
package unnamed;

/** A flow collected through a producer's channel that runs in the flow's context. */
public abstract class ChannelFlowBase implements FlowSource {
    public final ExecutionContext flowContext;
    public final int capacity;
    public final OverflowPolicy overflow;

    public ChannelFlowBase(ExecutionContext flowContext, int capacity, OverflowPolicy overflow) {
        this.flowContext = flowContext;
        this.capacity = capacity;
        this.overflow = overflow;
    }

    @Override
    public Object collect(FlowSink collector, Resumable continuation) {
        DeferredCoroutine producer = new DeferredCoroutine(continuation.getContext().plus(flowContext), new BufferedQueue(capacity, overflow));
        producer.start(new FlowCollectBlock(this, null, 0));
        // The receive loop starts at once; its return value, possibly the suspended marker, is
        // collect's result.
        return new ReceiveContinuation(collector, producer, continuation).invokeSuspend(UnitValue.INSTANCE);
    }

    public abstract Object emit(DeferredCoroutine scope, Resumable continuation);

    public abstract ChannelFlowBase create(ExecutionContext context, int capacity, OverflowPolicy overflow);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[context=" + flowContext + ", capacity=" + capacity + ", overflow=" + overflow + "]";
    }
}
