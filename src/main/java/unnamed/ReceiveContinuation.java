/*
 * Runs the collect loop for SuspendingSource as a resumable state machine. The label records
 * whether the incoming result came from a receive or from an emit, so each resume picks up where
 * the last suspension stopped.
 */
package unnamed;

/** The emit-all loop: receives each element of a producer's channel and emits it to the sink. */
public final class ReceiveContinuation extends SuspendContinuation {
    public int label;
    private final FlowSink sink;
    private final DeferredCoroutine producer;

    public ReceiveContinuation(FlowSink sink, DeferredCoroutine producer, Resumable completion) {
        super(completion);
        this.sink = sink;
        this.producer = producer;
    }

    // label 1: result is a receive result; otherwise the start value or an emit result.
    @Override
    public Object invokeSuspend(Object result) {
        try {
            while (true) {
                if (label == 1) {
                    Failures.throwOnFailure(result);
                    if (result == ChannelSymbols.closed) {
                        Throwable cause = producer.channel.getCloseCause();
                        if (cause != null) {
                            Failures.rethrow(cause);
                        }
                        // A channel closed without a cause ends collection normally with the unit
                        // value.
                        return UnitValue.INSTANCE;
                    }
                    // Reset before emitting so that, if emit suspends, the resumed value counts as
                    // an emit result and the loop goes on to receive again.
                    label = 0;
                    result = sink.emit(result, this);
                    if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                        return result;
                    }
                }
                Failures.throwOnFailure(result);
                label = 1;
                result = producer.receiveCatching(this);
                if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
        } catch (Throwable t) {
            // A failure from receiving, from emitting or from a close cause cancels the producer
            // before the error is passed on.
            producer.cancelWith(null);
            Failures.rethrow(t);
            return null;
        }
    }
}
