/*
 * Drives the channel, flow and continuation classes synchronously through ResultHolder. A call
 * either returns its value at once or returns the marker M, and awaitResult then yields the later
 * result or rethrows the failure. ch builds a DeferredCoroutine over a BufferedQueue, prefills it
 * with trySend and can close it. collect wraps an upstream in a TransformingFlow and waits on its
 * collect result. The tests cover collection across contexts and an executor, producer filling,
 * suspended send and receive, close handlers and cancellation, and resumed next calls.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.ChannelSymbols.*;
import static unnamed.OverflowPolicy.*;

import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;

public class CoroutinesTest {
    static final ExecutionContext E = ExecutionContext.EMPTY;
    /**
     * U is the unit result, and M is what a suspending call returns in place of its value.
     */
    static final Object U = UnitValue.INSTANCE, M = SuspendMarker.COROUTINE_SUSPENDED;

    /**
     * Items go in with trySend, so any beyond capacity n are refused rather than suspended.
     * close(null) ends the stream with no cause.
     */
    static DeferredCoroutine ch(int n, boolean close, Object... xs) {
        var p = new DeferredCoroutine(E, new BufferedQueue(n, SUSPEND));
        for (Object x : xs) p.trySend(x);
        if (close) p.channel.close(null);
        return p;
    }

    static ResultHolder h() {
        return new ResultHolder(E);
    }

    /**
     * Uses capacity n, SUSPEND overflow and d as the continuation. It returns either the direct
     * result or the value d receives after a suspension.
     */
    static Object collect(FlowSource up, ExecutionContext fc, int n, FlowSink sink, ResultHolder d) throws Exception {
        return d.awaitResult(new TransformingFlow(up, fc, n, SUSPEND).collect(sink, d));
    }

    @Test
    public void collectsFlow() throws Exception {
        var got = new ArrayList<Object>();
        // ArrayList.add always returns true, so the sink records every value and answers U.
        FlowSink sink = (v, c) -> got.add(v) ? U : null;
        assertSame(U, collect(new SuspendingSource(ch(3, true, 0, 1, 2)), E, -3, sink, h()));
        // An upstream that returns null without emitting still completes with U and adds nothing.
        assertSame(U, collect((s, c) -> null, E, -3, sink, h()));
        assertEquals(List.of(0, 1, 2), got);

        var tl = new ThreadLocal<String>();
        // The upstream reads the thread-local under the flow's context, while the sink reads it
        // both directly and from its continuation's context, which is the collector's.
        collect((s, c) -> s.emit(tl.get(), c), new ExecutionContext(Map.of(tl, "flow")), -3,
                (v, c) -> sink.emit(v + tl.get() + c.getContext().getElement(tl), c), new ResultHolder(new ExecutionContext(Map.of(tl, "co"))));
        // "flowcoco" shows the upstream saw "flow", and both sink-side reads saw "co".
        assertEquals("flowcoco", got.get(3));

        var ex = Executors.newSingleThreadExecutor();
        // With an executor stored under CastLogger.interceptorKey in the flow context, all 500
        // items must still arrive complete and in order.
        var fc = new ExecutionContext(Map.of(CastLogger.interceptorKey, ex));
        Object[] all = new Object[500];
        Arrays.setAll(all, i -> i);
        got.clear();
        assertSame(U, collect(new SuspendingSource(ch(500, true, all)), fc, -3, sink, h()));
        assertEquals(Arrays.asList(all), got);
        // A failure thrown by the upstream comes out of awaitResult with the same exception type.
        assertThrows(ArithmeticException.class, () -> collect((s, c) -> 1 / 0, fc, 4, sink, h()));
        var src = ch(500, true, all);
        assertThrows(ArithmeticException.class, () -> collect(new SuspendingSource(src), fc, -3, (v, c) -> 1 / 0, h()));
        ex.shutdown();
        ex.awaitTermination(5, TimeUnit.SECONDS);
        // This is checked only after the executor has terminated, so work queued on it has run. It
        // shows that a failing sink leaves the upstream producer cancelled.
        assertTrue(src.isCancelled());
    }

    @Test
    public void fillsProducer() throws Exception {
        var up = new SuspendingSource(ch(3, true, "a", "b", "c"));
        var flow = new TransformingFlow(up, E, -3, SUSPEND);
        var p = ch(2, false);
        var d = h();
        // Three upstream items do not fit a producer of capacity 2, so emit returns M. Receiving
        // "a" frees a slot and lets the emission finish with U.
        var r = flow.emit(p, d);
        assertSame(M, r);
        assertEquals("a", p.tryReceive());
        assertSame(U, d.awaitResult(r));
        var got = new ArrayList<>();
        var d0 = h();
        // With capacity 0 and DROP_OLDEST, only the last item 3 reaches the collector.
        d0.awaitResult(new TransformingFlow(new SuspendingSource(ch(3, true, 1, 2, 3)), E, 0, DROP_OLDEST).collect((v, c) -> got.add(v) ? U : null, d0));
        assertEquals(List.of(3), got);
        // create yields a new flow with the given settings. Its toString is the upstream, an
        // arrow, then the context, capacity and overflow policy.
        assertEquals(up + " -> TransformingFlow[context={}, capacity=8, overflow=DROP_LATEST]", flow.create(E, 8, DROP_LATEST).toString());
    }

    @Test
    public void sendsAndReceives() throws Exception {
        var p = ch(2, false, "a", "b");
        // The buffer is already full at two items, so trySend returns the failed symbol instead of
        // waiting.
        assertSame(failed, p.trySend("x"));
        var d = h();
        // send suspends until receiving "a" makes room, then d completes with U.
        var r = p.send(d, "c");
        assertSame(M, r);
        assertEquals("a", p.tryReceive());
        assertSame(U, d.awaitResult(r));
        var it = p.iterator();
        assertSame(true, it.hasNext(d));
        // hasNext can be repeated without consuming; the element stays until next takes it.
        assertSame(true, it.hasNext(d));
        assertEquals("b", it.next());
        assertEquals("c", p.tryReceive());
        var d2 = h();
        // With the buffer empty, hasNext suspends, and the later trySend resumes it with true.
        var r2 = it.hasNext(d2);
        p.trySend("d");
        assertSame(true, d2.awaitResult(r2));
    }

    @Test
    public void closesAndCancels() throws Exception {
        var cs = new ArrayList<Throwable>();
        var p = ch(2, false, "a");
        p.invokeOnClose(cs::add);
        // Only one close handler is allowed, and a second registration fails with a message naming
        // the first.
        assertTrue(assertThrows(IllegalStateException.class, () -> p.invokeOnClose(null)).getMessage().startsWith("Another handler is already registered: "));
        // Completing with U closes the channel normally: the handler gets a null cause, buffered
        // "a" is still received, and the closed symbol follows.
        p.resumeWith(U);
        assertNull(cs.get(0));
        assertEquals("a", p.tryReceive());
        assertSame(closed, p.tryReceive());
        // After the handler has run, a new registration fails with a different message.
        assertTrue(assertThrows(IllegalStateException.class, () -> p.invokeOnClose(null)).getMessage().endsWith("successfully invoked"));
        // On an already closed channel the handler runs at once, which is why the later
        // cancellation cause lands at index 2.
        ch(1, true).invokeOnClose(cs::add);

        var q = ch(1, false, "a");
        var d = h();
        var r = q.send(d, "b");
        q.invokeOnClose(cs::add);
        // q's sender is suspended on a full buffer of 1, so cancelWith fails it with
        // CancelledJobException. The same exception goes to the close handler.
        q.cancelWith(null);
        var e = assertThrows(CancelledJobException.class, () -> d.awaitResult(r));
        assertEquals("DeferredCoroutine was cancelled", e.getMessage());
        assertSame(e, cs.get(2));
        assertSame(closed, q.tryReceive());
        var k = ch(1, false, "a");
        var d3 = h();
        var r3 = k.send(d3, "b");
        k.resumeWith(U);
        k.cancelWith(null);
        // k was completed before cancelWith, so it is not marked cancelled, yet its suspended send
        // still fails with CancelledJobException.
        assertFalse(k.isCancelled());
        assertSame(closed, k.tryReceive());
        assertThrows(CancelledJobException.class, () -> d3.awaitResult(r3));

        var seen = new ArrayList<Throwable>();
        // The UncaughtExceptionHandler class itself is the context key under which failures are
        // reported.
        var hc = new ExecutionContext(Map.of(Thread.UncaughtExceptionHandler.class, (Thread.UncaughtExceptionHandler) (t, x) -> seen.add(x)));
        var boom = new Exception();
        var f = new DeferredCoroutine(hc, new BufferedQueue(0, SUSPEND));
        f.resumeWith(new Failures(boom));
        // The failure that completed f is rethrown by the channel's hasNext.
        assertSame(boom, assertThrows(Exception.class, () -> f.iterator().hasNext(d)));
        new DeferredCoroutine(hc, f.channel).resumeWith(new Failures(boom));
        q.resumeWith(new Failures(e));
        // Across the two hc coroutines that fail with boom, exactly one boom reaches the handler.
        // q's failure, in a context without a handler, does not appear.
        assertEquals(List.of(boom), seen);
    }

    @Test
    public void continuationsResume() throws Exception {
        var p = ch(1, false);
        var s = new SuspendingSource(p);
        var d = h();
        // next suspends on the empty producer and is resumed with the value sent afterwards.
        var r = s.next(d);
        p.trySend("x");
        assertEquals("x", d.awaitResult(r));
        p.channel.close(null);
        // Once the channel is closed and empty, next throws NoSuchElementException instead of
        // suspending.
        assertThrows(NoSuchElementException.class, () -> s.next(d));

        var ex = Executors.newSingleThreadExecutor();
        var d2 = new ResultHolder(new ExecutionContext(Map.of(CastLogger.interceptorKey, ex)));
        var cx = new android.content.ContextWrapper(null);
        var me = Thread.currentThread();
        // The task returns its argument only when it runs off the test thread. Getting cx back
        // shows execute dispatched through the executor in d2's context.
        assertSame(cx, d2.awaitResult(new ContextTask(c -> Thread.currentThread() != me ? c : null).execute(cx, d2)));
        // d2 has already been resumed by the task, so resuming it again throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> d2.resumeWith(U));
        ex.shutdown();
    }
}
