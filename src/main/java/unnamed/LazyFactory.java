/*
 * Creates a LazyValue around the given initializer.
 */
package unnamed;

import java.util.function.Supplier;

public final class LazyFactory {
    private LazyFactory() {}

    public static LazyValue create(Supplier initializer) {
        return new LazyValue(initializer);
    }
}
