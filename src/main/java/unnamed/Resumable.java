package unnamed;

/** A continuation: where a suspended call delivers its value or a Failures. */
public interface Resumable {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
