/*
 * Guards calls that must run on the main thread, and routes uncaught exceptions to a handler.
 */
package unnamed;

import android.os.Looper;

public final class CoreChecks {
    private CoreChecks() {}

    static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    static void handleUncaught(ExecutionContext context, Throwable exception) {
        Thread.UncaughtExceptionHandler handler =
                (Thread.UncaughtExceptionHandler) context.getElement(Thread.UncaughtExceptionHandler.class);
        // The handler held in the context wins. Otherwise the current thread's handler is used,
        // and that falls back to the thread group when none is set, so the lookup never yields
        // null.
        if (handler == null) {
            handler = Thread.currentThread().getUncaughtExceptionHandler();
        }
        handler.uncaughtException(Thread.currentThread(), exception);
    }
}
