/*
 * Callbacks for an item selected in a MenuModel and for a menu becoming visible.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void notifyVisible(MenuModel menu);
}
