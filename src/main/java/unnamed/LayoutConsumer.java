/*
 * Callback that takes one untyped layout value.
 */
package unnamed;

public interface LayoutConsumer {
    void accept(Object value);
}
