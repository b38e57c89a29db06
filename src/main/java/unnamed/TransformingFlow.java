/*
 * A channel-backed flow stage that passes along everything from an upstream flow, with context,
 * capacity and overflow settings held by ChannelFlowBase. When capacity is -3, collect first tries
 * to avoid a channel. If the merged context equals the collector's, upstream is collected
 * directly. If the element under interceptorKey matches, upstream runs undispatched in the new
 * context. In every other case collection goes to ChannelFlowBase.collect; emit is the side that
 * feeds a DeferredCoroutine by collecting upstream into a ChannelSink.
 */
package unnamed;

public final class TransformingFlow extends ChannelFlowBase {
    public final FlowSource upstream;

    public TransformingFlow(FlowSource upstream, ExecutionContext context, int capacity, OverflowPolicy overflow) {
        super(context, capacity, overflow);
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowSink collector, Resumable continuation) {
        int capacity = this.capacity;
        UnitValue unit = UnitValue.INSTANCE;
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // Without an explicit buffer the upstream may be collected directly in a compatible context.
        if (capacity == -3) {
            ExecutionContext collectContext = continuation.getContext();
            ContextFolder folder = new ContextFolder(2);
            Boolean initial = Boolean.FALSE;
            ExecutionContext flowContext = this.flowContext;
            ExecutionContext newContext;
            // The fold with ContextFolder(2) picks the merge: when it yields false the flow
            // context is added with plus, otherwise combineContexts merges the two.
            if (!((Boolean) flowContext.foldElements(initial, folder)).booleanValue()) {
                newContext = collectContext.plus(flowContext);
            } else {
                newContext = RuntimeSupport.combineContexts(collectContext, flowContext, false);
            }
            // Same context as the caller: upstream is collected straight into the collector, and
            // any outcome that is not suspended is reported as unit.
            if (RuntimeSupport.areEqual(newContext, collectContext)) {
                Object outcome = this.upstream.collect(collector, continuation);
                if (outcome != suspended) {
                    outcome = unit;
                }
                if (outcome == suspended) {
                    return outcome;
                }
                return unit;
            }
            CastLogger interceptorKey = CastLogger.interceptorKey;
            if (RuntimeSupport.areEqual(newContext.getElement(interceptorKey), collectContext.getElement(interceptorKey))) {
                ExecutionContext currentContext = continuation.getContext();
                // Collectors that are already channel or pass-through sinks are used directly;
                // others are wrapped in a ContextSwitchingSink bound to the current context.
                FlowSink target = !(collector instanceof ChannelSink) && !(collector instanceof PassThroughSink) ? new ContextSwitchingSink(collector, currentContext) : collector;
                FlowCollectBlock block = new FlowCollectBlock(this, null, 4);
                // The block runs in newContext with the count of its thread-context elements; a
                // suspended outcome is passed up, otherwise unit.
                Object outcome = UndispatchedRunner.runInContext(newContext, target, ThreadContexts.countElements(newContext), block, continuation);
                if (outcome == suspended) {
                    return outcome;
                }
                return unit;
            }
        }
        // Other capacities, or a context whose interceptor element differs, take the base channel
        // path.
        Object outcome = super.collect(collector, continuation);
        if (outcome != suspended) {
            return unit;
        }
        return outcome;
    }

    @Override
    public final Object emit(DeferredCoroutine scope, Resumable continuation) {
        // Upstream elements go into the producer scope through a ChannelSink; suspension is passed
        // through and completion reports unit.
        Object outcome = this.upstream.collect(new ChannelSink(scope), continuation);
        if (outcome == SuspendMarker.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final ChannelFlowBase create(ExecutionContext context, int capacity, OverflowPolicy overflow) {
        // A copy keeps the same upstream but takes the new context, capacity and overflow
        // settings.
        return new TransformingFlow(this.upstream, context, capacity, overflow);
    }

    @Override
    public final String toString() {
        // Prints the upstream, then " -> ", then the base description.
        return this.upstream + " -> " + super.toString();
    }
}
