package unnamed;

/** A suspend block: 0 a producer body, 1 a sink's emit, 4 the upstream's collect. */
public final class FlowCollectBlock {
    private final Object owner;
    private final int kind;

    // completion is always null: invoke takes the continuation directly.
    public FlowCollectBlock(Object owner, Resumable completion, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public Object invoke(Object receiver, Resumable continuation) {
        switch (kind) {
            case 0:
                return ((ChannelFlowBase) owner).emit((DeferredCoroutine) receiver, continuation);
            case 1:
                return ((FlowSink) owner).emit(receiver, continuation);
            case 4:
                return ((TransformingFlow) owner).upstream.collect((FlowSink) receiver, continuation);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
