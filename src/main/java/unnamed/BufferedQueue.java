/*
 * Hands elements from senders to receivers, either of which may be a suspended coroutine, under
 * the queue's own lock. offer and poll first pair with a waiting counterpart, then fall back to
 * the buffer, then either fail when there is no continuation or park the continuation. Every
 * resume is dispatched after the lock is released. Closing stops new sends but lets receivers
 * drain what is buffered or parked; cancelling also drops the buffer and fails the parked senders.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A producer's channel: a buffer with waiting senders and receivers. Null elements are allowed. */
public final class BufferedQueue {
    /**
     * Public, so that the close-handler slot can be swapped atomically outside this class as well
     * as in closeOrCancel.
     */
    public static final AtomicReferenceFieldUpdater<BufferedQueue, Object> CLOSE_HANDLER =
            AtomicReferenceFieldUpdater.newUpdater(BufferedQueue.class, Object.class, "closeHandler");

    private volatile Object closeHandler;
    private final int capacity;
    private final OverflowPolicy overflow;
    private final LinkedList<Object> buffer = new LinkedList<>();
    private final ArrayDeque<Resumable> receivers = new ArrayDeque<>();
    private final ArrayDeque<Object[]> senders = new ArrayDeque<>();
    private boolean closed;
    private Throwable closeCause;

    // -1 conflated, -2 and -3 the default buffer, n >= 0 n slots (0 is a rendezvous, or one slot
    // when elements are dropped).
    public BufferedQueue(int capacity, OverflowPolicy overflow) {
        // Example: capacity -1 becomes one slot with DROP_OLDEST, so each send replaces the single
        // buffered element. Capacity 0 with SUSPEND stays a rendezvous, where every send waits for
        // a receiver.
        this.capacity = capacity == -1 ? 1 : capacity < 0 ? 64 : capacity == 0 && overflow != OverflowPolicy.SUSPEND ? 1 : capacity;
        this.overflow = capacity == -1 ? OverflowPolicy.DROP_OLDEST : overflow;
    }

    public Object send(Resumable continuation, Object element) {
        Object result = offer(continuation, element);
        // After a close, the closed marker is the only result offer returns. send turns it into an
        // exception, while trySend returns the marker itself.
        if (result == ChannelSymbols.closed) {
            Failures.rethrow(closeCause != null ? closeCause : new IllegalStateException("Channel was closed"));
        }
        return result;
    }

    public Object trySend(Object element) {
        return offer(null, element);
    }

    // A null continuation means the caller cannot wait.
    private Object offer(Resumable continuation, Object element) {
        Resumable receiver;
        synchronized (this) {
            if (closed) {
                return ChannelSymbols.closed;
            }
            receiver = receivers.poll();
            if (receiver == null) {
                // A full buffer under DROP_OLDEST still takes the element and then evicts the
                // head: capacity 1 holding [a] plus b gives [b]. When the buffer is full under any
                // policy other than these two, the new element is discarded and success is still
                // reported.
                if (buffer.size() < capacity || overflow == OverflowPolicy.DROP_OLDEST) {
                    buffer.add(element);
                    if (buffer.size() > capacity) {
                        buffer.poll();
                    }
                } else if (overflow == OverflowPolicy.SUSPEND) {
                    if (continuation == null) {
                        return ChannelSymbols.failed;
                    }
                    // The sender parks together with its element; a later poll moves that element
                    // into the buffer and resumes the sender.
                    senders.add(new Object[] {continuation, element});
                    return SuspendMarker.COROUTINE_SUSPENDED;
                }
            }
        }
        // When a receiver was waiting, the element bypasses the buffer and goes to the oldest
        // receiver, which is resumed after the lock is released.
        if (receiver != null) {
            resume(receiver, element);
        }
        return UnitValue.INSTANCE;
    }

    public Object tryReceive() {
        return poll(null);
    }

    static Object receiveResult(BufferedQueue queue, Resumable continuation) {
        return queue.poll(continuation);
    }

    private Object poll(Resumable continuation) {
        Object result;
        Object[] sender;
        synchronized (this) {
            // A parked sender's element is appended before the head is taken, so it queues behind
            // the elements already buffered and the order stays first in, first out.
            sender = senders.poll();
            if (sender != null) {
                buffer.add(sender[1]);
            }
            if (!buffer.isEmpty()) {
                result = buffer.poll();
            } else if (closed) {
                result = ChannelSymbols.closed;
            } else if (continuation == null) {
                result = ChannelSymbols.failed;
            } else {
                receivers.add(continuation);
                result = SuspendMarker.COROUTINE_SUSPENDED;
            }
        }
        if (sender != null) {
            resume((Resumable) sender[0], UnitValue.INSTANCE);
        }
        return result;
    }

    public boolean close(Throwable cause) {
        return closeOrCancel(cause, false);
    }

    public boolean closeOrCancel(Throwable cause, boolean cancel) {
        List<Resumable> waiting;
        List<Object[]> dropped = new ArrayList<>();
        boolean wasClosed;
        synchronized (this) {
            // A cancel after a close still drops the buffer and fails the waiting senders.
            wasClosed = closed;
            if (!wasClosed) {
                closed = true;
                closeCause = cause;
            }
            // Every waiting receiver is released with the closed marker, on a repeated call as
            // well.
            waiting = new ArrayList<>(receivers);
            receivers.clear();
            if (cancel) {
                buffer.clear();
                dropped.addAll(senders);
                senders.clear();
            }
        }
        for (Resumable receiver : waiting) {
            resume(receiver, ChannelSymbols.closed);
        }
        for (Object[] sender : dropped) {
            // Dropped senders resume with a Failures value that wraps the given cause, which may
            // be null.
            resume((Resumable) sender[0], new Failures(cause));
        }
        // A repeated close returns false, but only after it has released the receivers and, when
        // cancelling, dropped the buffered and parked work.
        if (wasClosed) {
            return false;
        }
        // The close-handler slot: whichever of close and invokeOnClose comes second runs the handler.
        Object handler;
        // The loop retries until the swap succeeds. An empty slot becomes the closed marker; a
        // registered handler is replaced by the invoked marker and then runs once with the cause.
        do {
            handler = closeHandler;
        } while (!CLOSE_HANDLER.compareAndSet(this, handler, handler == null ? ChannelSymbols.closeHandlerClosed : ChannelSymbols.closeHandlerInvoked));
        if (handler != null) {
            ((CloseHandler) handler).invoke(cause);
        }
        return true;
    }

    public Throwable getCloseCause() {
        return closeCause;
    }

    private static void resume(Resumable continuation, Object result) {
        // Each resume goes through the continuation's own dispatcher, so no continuation runs
        // while this queue's lock is held.
        continuation.getContext().dispatch(() -> continuation.resumeWith(result));
    }
}
