/*
 * Keeps a reflective remove Method together with the component and consumer it belongs to, all
 * fixed at construction.
 */
package unnamed;

import java.lang.reflect.Method;

public class ListenerRegistration {
    public final Method remove;
    public final Object component;
    public final Object consumer;

    ListenerRegistration(Method remove, Object component, Object consumer) {
        this.remove = remove;
        this.component = component;
        this.consumer = consumer;
    }
}
