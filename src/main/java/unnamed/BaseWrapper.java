/*
 * A base for wrappers that hold one final delegate, set at construction.
 */
package unnamed;

public abstract class BaseWrapper {
    public final WrapperDelegate delegate;

    protected BaseWrapper(WrapperDelegate delegate) {
        this.delegate = delegate;
    }
}
