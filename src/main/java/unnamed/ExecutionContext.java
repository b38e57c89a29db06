/*
 * An immutable map of context elements that can run tasks with itself installed as the thread's
 * context. plus merges two contexts, and foldElements threads an accumulator through the entries
 * in insertion order. dispatch wraps a task so the context is installed around it, then either
 * hands it to an Executor element or runs it inline.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** An immutable map of context elements; CastLogger.interceptorKey holds the dispatcher. */
public final class ExecutionContext {
    public static final ExecutionContext EMPTY = new ExecutionContext(Collections.emptyMap());

    private final Map<Object, Object> elements;

    public ExecutionContext(Map<?, ?> elements) {
        // Copying into a LinkedHashMap keeps the caller's iteration order, and later changes to
        // the caller's map don't reach this context.
        this.elements = Collections.unmodifiableMap(new LinkedHashMap<Object, Object>(elements));
    }

    public Object getElement(Object key) {
        return elements.get(key);
    }

    public ExecutionContext plus(ExecutionContext other) {
        // Skips the copy when there is nothing to add; otherwise the other context's entries win
        // on shared keys.
        if (other.elements.isEmpty()) {
            return this;
        }
        Map<Object, Object> merged = new LinkedHashMap<>(elements);
        merged.putAll(other.elements);
        return new ExecutionContext(merged);
    }

    public Object foldElements(Object initial, ContextFolder folder) {
        Object acc = initial;
        for (Map.Entry<Object, Object> entry : elements.entrySet()) {
            acc = folder.apply(acc, entry.getKey(), entry.getValue());
        }
        return acc;
    }

    public void dispatch(Runnable task) {
        Runnable bound = () -> {
            // The value install returns is handed back to restore in finally, even when the task
            // throws.
            Object saved = ThreadContexts.install(this);
            try {
                task.run();
            } finally {
                ThreadContexts.restore(saved);
            }
        };
        // The cast throws ClassCastException if something other than an Executor is stored under
        // that key.
        Executor executor = (Executor) elements.get(CastLogger.interceptorKey);
        if (executor != null) {
            executor.execute(bound);
        } else {
            bound.run();
        }
    }

    @Override
    public boolean equals(Object other) {
        // Map equality ignores insertion order, so contexts with the same entries in a different
        // order are equal.
        return other instanceof ExecutionContext && elements.equals(((ExecutionContext) other).elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public String toString() {
        return elements.toString();
    }
}
