/*
 * Kind 0 counts thread-bound elements in an Integer, kind 1 copies them into a Map by key, and
 * kind 2 reports whether any exist; other kinds throw.
 */
package unnamed;

import java.util.Map;

/** One step of ExecutionContext.foldElements; a ThreadLocal key marks a thread-bound element. */
public final class ContextFolder {
    private final int kind;

    public ContextFolder(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public Object apply(Object acc, Object key, Object element) {
        boolean bound = key instanceof ThreadLocal;
        switch (kind) {
            case 0:
                // Example: folding from 0 over three elements, one of them with a ThreadLocal key,
                // gives 1.
                return bound ? (Integer) acc + 1 : acc;
            case 1:
                if (bound) {
                    ((Map<Object, Object>) acc).put(key, element);
                }
                return acc;
            case 2:
                return (Boolean) acc || bound;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
