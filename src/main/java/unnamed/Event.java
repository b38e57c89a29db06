/*
 * A callback applied to one listener object, as ListenerEvent does for each holder.
 */
package unnamed;

public interface Event {
    void invoke(Object listener);
}
