/*
 * Wraps a Throwable as a failed result; throwOnFailure rethrows the wrapped exception when given
 * such a wrapper and does nothing for any other value.
 */
package unnamed;

/** A failed outcome handed to resumeWith. */
public final class Failures {
    public final Throwable exception;

    public Failures(Throwable exception) {
        this.exception = exception;
    }

    static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    static void throwOnFailure(Object result) {
        if (result instanceof Failures) {
            rethrow(((Failures) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
