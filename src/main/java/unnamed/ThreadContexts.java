/*
 * install folds the context's thread-bound elements into a map from ThreadLocal to value, sets
 * each value, and returns the previous ones. restore writes those saved values back.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Puts a context's thread-bound elements into their ThreadLocals and back. */
public final class ThreadContexts {
    private ThreadContexts() {}

    static Object countElements(ExecutionContext context) {
        // UndispatchedRunner reads this folded result as an Integer and installs elements only
        // when it is positive.
        return context.foldElements(0, new ContextFolder(0));
    }

    @SuppressWarnings("unchecked")
    static Object install(ExecutionContext context) {
        // Insertion order is kept, so restore writes the values back in the same order install set
        // them.
        Map<ThreadLocal<Object>, Object> saved = new LinkedHashMap<>();
        ((Map<ThreadLocal<Object>, Object>) context.foldElements(new LinkedHashMap<>(), new ContextFolder(1))).forEach((local, value) -> {
            saved.put(local, local.get());
            local.set(value);
        });
        return saved;
    }

    @SuppressWarnings("unchecked")
    static void restore(Object saved) {
        ((Map<ThreadLocal<Object>, Object>) saved).forEach(ThreadLocal::set);
    }
}
