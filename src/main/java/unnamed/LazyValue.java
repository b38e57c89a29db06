/*
 * Computes its value on the first get and caches it; get is synchronized, so concurrent callers
 * run the initializer once.
 */
package unnamed;

import java.util.function.Supplier;

public final class LazyValue {
    private Supplier initializer;
    private Object value;

    public LazyValue(Supplier initializer) {
        this.initializer = initializer;
    }

    public synchronized Object get() {
        if (initializer != null) {
            // If the initializer throws, it is kept, and the next get tries again.
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
