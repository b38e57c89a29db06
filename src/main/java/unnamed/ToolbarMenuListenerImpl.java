/*
 * Holds the ToolbarActionBar passed at construction; the link never changes.
 */
package unnamed;

public class ToolbarMenuListenerImpl {
    public final ToolbarActionBar host;

    public ToolbarMenuListenerImpl(ToolbarActionBar host) {
        this.host = host;
    }
}
