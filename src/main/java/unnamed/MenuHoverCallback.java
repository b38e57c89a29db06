/*
 * Callbacks for the pointer entering and leaving an item of a menu.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuHoverCallback {
    // Hover exit.
    void onMenuItemAction(MenuModel menu, MenuItem item);

    // Hover enter.
    void postDelayedDispatch(MenuModel menu, MenuItemModel item);
}
