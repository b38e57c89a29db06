/*
 * A menu item that starts enabled, with an optional subMenu that is null until set.
 */
package unnamed;

public class MenuItemModel {
    public boolean enabled = true;
    public MenuModel subMenu;
}
