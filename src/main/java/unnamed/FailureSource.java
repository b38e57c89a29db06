package unnamed;

/**
 * Declares a type with no methods of its own.
 */
public interface FailureSource {
}
