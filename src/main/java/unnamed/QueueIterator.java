/*
 * Iterates a BufferedQueue through suspending calls. hasNext receives one element and caches it
 * until next hands it out. When the queue closes, hasNext reports false, or rethrows the close
 * cause if there is one. The iterator is its own continuation: when receiveResult suspends, a
 * later resumeWith turns the received value into the answer and resumes the saved waiter.
 */
package unnamed;

public final class QueueIterator implements Resumable {
    private final BufferedQueue queue;
    private Resumable waiter;
    private Object element;
    private boolean ready;

    public QueueIterator(BufferedQueue queue) {
        this.queue = queue;
    }

    public Object hasNext(Resumable continuation) {
        if (ready) {
            return Boolean.TRUE;
        }
        waiter = continuation;
        Object result = BufferedQueue.receiveResult(queue, this);
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : answer(result);
    }

    private Object answer(Object result) {
        if (result != ChannelSymbols.closed) {
            element = result;
            ready = true;
            return Boolean.TRUE;
        }
        if (queue.getCloseCause() != null) {
            Failures.rethrow(queue.getCloseCause());
        }
        return Boolean.FALSE;
    }

    public Object next() {
        if (!ready) {
            throw new IllegalStateException("`hasNext()` has not been invoked");
        }
        // Clearing ready makes the next hasNext receive a new element instead of returning this
        // one again.
        ready = false;
        return element;
    }

    @Override
    public ExecutionContext getContext() {
        return waiter.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object answer;
        try {
            answer = answer(result);
        } catch (Throwable t) {
            // A rethrown close cause is wrapped as a Failures value, so the waiter gets the error
            // instead of this callback throwing it.
            answer = new Failures(t);
        }
        waiter.resumeWith(answer);
    }
}
