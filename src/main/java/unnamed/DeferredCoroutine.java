/*
 * Runs a coroutine that is also its own channel: send, trySend, tryReceive, receiveCatching and
 * iteration are all handed to one BufferedQueue. The coroutine's lifecycle drives that queue.
 * Normal completion closes it with no cause, and cancellation closes or cancels it with the cause.
 * An explicit cancel cancels the queue before the coroutine itself is cancelled. Close handlers
 * live in a single atomic slot of the queue, and invokeOnClose rejects a second handler.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class DeferredCoroutine extends CoroutineBase implements MessageChannel, ProducingScope {
    /**
     * The queue this coroutine feeds; every channel operation below goes straight to it.
     */
    public final BufferedQueue channel;

    public DeferredCoroutine(ExecutionContext context, BufferedQueue channel) {
        super(context, true);
        this.channel = channel;
    }

    @Override
    public final void onCompleted(Object value) {
        UnitValue unit = (UnitValue) value;
        // Normal completion closes the queue with a null cause.
        this.channel.close(null);
    }

    @Override
    public final void onCancelled(Throwable cause, boolean handled) {
        // closeOrCancel with false closes the queue with the cause; if that call returns false and
        // the cause was not already handled, the exception goes to the uncaught handling of this
        // coroutine's context so it is not lost.
        if (!this.channel.closeOrCancel(cause, false) && !handled) {
            CoreChecks.handleUncaught(this.coroutineContext, cause);
        }
    }

    @Override
    public final void cancelWith(CancellationException cause) {
        // A repeated cancel does nothing once the coroutine is already cancelled.
        if (isCancelled()) {
            return;
        }
        if (cause == null) {
            // A null cause is replaced by a CancelledJobException carrying this coroutine's
            // cancellation message and this job.
            cause = new CancelledJobException(cancellationMessage(), null, this);
        }
        cancelInternal(cause);
    }

    @Override
    public final Object send(Resumable continuation, Object element) {
        return this.channel.send(continuation, element);
    }

    // Registers the handler once; if the channel is already closed it is invoked right away.
    public final void invokeOnClose(CloseHandler handler) {
        BufferedQueue queue = this.channel;
        queue.getClass();
        AtomicReferenceFieldUpdater updater = BufferedQueue.CLOSE_HANDLER;
        // First try to claim the empty slot; the loop retries only while the slot still reads
        // null, so losing a race to another writer falls through to inspect what is now stored.
        do {
            if (updater.compareAndSet(queue, null, handler)) {
                return;
            }
        } while (updater.get(queue) == null);
        Object current;
        // If the slot holds the closed marker, the queue closed before any handler was set:
        // swapping it for the invoked marker lets exactly one caller run its handler at once with
        // the close cause.
        while (true) {
            current = updater.get(queue);
            MarkerSymbol closed = ChannelSymbols.closeHandlerClosed;
            if (current != closed) {
                break;
            }
            MarkerSymbol invoked = ChannelSymbols.closeHandlerInvoked;
            do {
                if (updater.compareAndSet(queue, closed, invoked)) {
                    handler.invoke(queue.getCloseCause());
                    return;
                }
            } while (updater.get(queue) == closed);
        }
        // Any other content means a handler is already registered; the invoked marker gets its own
        // message because that earlier handler has already run.
        if (current == ChannelSymbols.closeHandlerInvoked) {
            Failures.illegalState("Another handler was already registered and successfully invoked");
            return;
        }
        ErrorReporting.illegalStateWith("Another handler is already registered: ", current);
    }

    @Override
    public final Object tryReceive() {
        return this.channel.tryReceive();
    }

    @Override
    public final QueueIterator iterator() {
        BufferedQueue queue = this.channel;
        // getClass serves only as a null check on the queue before it is wrapped.
        queue.getClass();
        return new QueueIterator(queue);
    }

    @Override
    public final Object trySend(Object element) {
        return this.channel.trySend(element);
    }

    @Override
    public final Object receiveCatching(ReceiveContinuation continuation) {
        BufferedQueue queue = this.channel;
        queue.getClass();
        // Delegates to the queue's static receiveResult helper with the caller's continuation.
        return BufferedQueue.receiveResult(queue, continuation);
    }

    @Override
    public final void cancelInternal(CancellationException cause) {
        // Order matters: the queue is closed with the cancel flag set before the coroutine itself
        // is cancelled with the same cause.
        this.channel.closeOrCancel(cause, true);
        cancelCoroutine(cause);
    }
}
