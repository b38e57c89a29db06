/*
 * Small runtime helpers: a lateinit failure, equality that tolerates nulls, and merging of
 * contexts.
 */
package unnamed;

import java.util.Objects;

public final class RuntimeSupport {
    private RuntimeSupport() {}

    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * newCoroutine has no effect on the result.
     */
    static ExecutionContext combineContexts(ExecutionContext original, ExecutionContext appended, boolean newCoroutine) {
        return original.plus(appended);
    }
}
