/*
 * Menu item click listener tied to a toolbar object of unspecified type.
 */
package unnamed;

public class ToolbarMenuBridge implements MenuItemClickListener {
    public final Object toolbar;

    public ToolbarMenuBridge(Object toolbar) {
        this.toolbar = toolbar;
    }
}
