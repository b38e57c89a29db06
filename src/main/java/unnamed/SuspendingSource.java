/*
 * Reads a producer's channel in two ways. collect runs a ReceiveContinuation loop that emits every
 * element to the sink. next takes a single element and reuses a ChannelContinuation across
 * suspension.
 */
package unnamed;

import java.util.NoSuchElementException;

/** A producer's elements as a flow. */
public final class SuspendingSource implements FlowSource {
    private final DeferredCoroutine producer;

    public SuspendingSource(DeferredCoroutine producer) {
        this.producer = producer;
    }

    @Override
    public Object collect(FlowSink sink, Resumable continuation) {
        return new ReceiveContinuation(sink, producer, continuation).invokeSuspend(UnitValue.INSTANCE);
    }

    // Takes one element, waiting while the channel is empty.
    public Object next(SuspendContinuation continuation) {
        ChannelContinuation c;
        // A ChannelContinuation with its top bit set is being resumed, and removing that bit
        // restores its label; any other continuation gets a new frame.
        if (continuation instanceof ChannelContinuation && (((ChannelContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (ChannelContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ChannelContinuation(this, continuation);
        }
        SuspendingSource source;
        Object result;
        // Label 0 starts a receive. Label 1 means the receive has already finished and its value
        // is waiting in c.result.
        if (c.label == 0) {
            source = this;
            c.current = this;
            c.label = 1;
            result = BufferedQueue.receiveResult(producer.channel, c);
            if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            source = c.current;
            Failures.throwOnFailure(c.result);
            result = c.result;
        }
        if (result == ChannelSymbols.closed) {
            Throwable cause = source.producer.channel.getCloseCause();
            // A channel that closed without a cause becomes a NoSuchElementException.
            Failures.rethrow(cause != null ? cause : new NoSuchElementException("Channel was closed"));
        }
        return result;
    }
}
