/*
 * Queues events for a set of listener holders and runs them in order on an owner thread.
 * enqueueEvent snapshots the current listeners into an event, and flushEvents moves queued events
 * into a run queue and drains it. release closes the set and sends each holder's pending flags
 * once. add is lock-guarded and skips the thread check; every other entry point asserts the owner
 * thread when checkThreading is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {
   public final Thread ownerThread;
   public final CopyOnWriteArraySet listeners;
   public final ArrayDeque queuedEvents;
   public final ListenerNotifier listenerCallback;
   public final HandlerWrapper handler;
   public boolean checkThreading;
   public final Object lock;
   public boolean released;
   public final ArrayDeque runnableQueue;

   public ListenerSet(CopyOnWriteArraySet listeners, Looper looper, Thread ownerThread, Clock clock,
         ListenerNotifier listenerCallback, boolean checkThreading) {
      this.ownerThread = ownerThread;
      this.listeners = listeners;
      this.listenerCallback = listenerCallback;
      this.lock = new Object();
      this.runnableQueue = new ArrayDeque<>();
      this.queuedEvents = new ArrayDeque<>();
      // A handler is built only when a looper, a clock and a callback are all supplied; the
      // single-thread constructor leaves it null.
      if (looper != null && clock != null && listenerCallback != null) {
         this.handler = clock.createHandler(looper, new HandlerCallback(0, this));
      } else {
         this.handler = null;
      }
      this.checkThreading = checkThreading;
   }

   public ListenerSet(Thread ownerThread) {
      this(new CopyOnWriteArraySet(), null, ownerThread, null, null, true);
   }

   public final void add(Object listener) {
      listener.getClass();
      // The lock keeps add from slipping in after release has set the flag; listeners added
      // afterwards are silently dropped.
      synchronized (this.lock) {
         if (!this.released) {
            this.listeners.add(new ListenerHolder(listener));
            return;
         }
      }
   }

   public final void enqueueAndFlush(int eventFlag, Event event) {
      this.enqueueEvent(eventFlag, event);
      this.flushEvents();
   }

   public final void flushEvents() {
      this.ensureThread();
      ArrayDeque queued = this.queuedEvents;
      if (!queued.isEmpty()) {
         if (this.listenerCallback != null) {
            HandlerWrapper wrapper = this.handler;
            wrapper.getClass();
            Handler targetHandler = wrapper.handler;
            // At most one message with what 1 is kept pending; when needed, it goes to the front
            // of the handler's queue.
            if (!targetHandler.hasMessages(1)) {
               MessageHolder holder = HandlerWrapper.obtainMessage();
               Message message = targetHandler.obtainMessage(1);
               holder.message = message;
               message.getClass();
               targetHandler.sendMessageAtFrontOfQueue(message);
               holder.send();
            }
         }

         ArrayDeque pending = this.runnableQueue;
         boolean wasEmpty = pending.isEmpty();

         pending.addAll(queued);
         queued.clear();
         // Only the outermost call drains the queue, so nested flushes keep event order
         if (wasEmpty) {
            // Each runnable stays at the head while it runs. A flush triggered from inside it
            // therefore sees a non-empty queue, only appends, and leaves draining to this loop.
            while (!pending.isEmpty()) {
               ((Runnable) pending.peekFirst()).run();
               pending.removeFirst();
            }
         }
      }

   }

   public final void release() {
      this.ensureThread();
      synchronized (this.lock) {
         this.released = true;
      }

      for (Object item : this.listeners) {
         ListenerHolder holder = (ListenerHolder) item;
         ListenerNotifier callback = this.listenerCallback;
         holder.released = true;
         // Holders with unreported flags get one final notifyListener call before the set is
         // cleared.
         if (callback != null && holder.needsNotify) {
            holder.needsNotify = false;
            callback.notifyListener(holder.listener, holder.flagSet.build());
         }
      }
      this.listeners.clear();
   }

   public final void enqueueEvent(int eventFlag, Event event) {
      this.ensureThread();
      // The copy fixes the recipients at enqueue time, so listeners added before the flush do not
      // receive this event.
      CopyOnWriteArraySet snapshot = new CopyOnWriteArraySet(this.listeners);
      ListenerEvent listenerEvent = new ListenerEvent(eventFlag, 4, snapshot, event);
      this.queuedEvents.add(listenerEvent);
   }

   public final void ensureThread() {
      if (this.checkThreading) {
         Assertions.checkState(Thread.currentThread() == this.ownerThread);
      }

   }
}
