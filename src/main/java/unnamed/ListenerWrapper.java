/*
 * Holds one listener object, fixed at construction.
 */
package unnamed;

public class ListenerWrapper {
    public final Object listener;

    public ListenerWrapper(Object listener) {
        this.listener = listener;
    }
}
