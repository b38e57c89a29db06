// Stand-in for androidx.core.view.MenuHostHelper: asks its providers to handle a menu item.
package androidx.core.view;

import android.view.MenuItem;

import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    /**
     * The library class holds MenuProvider objects here, not click listeners.
     */
    public final CopyOnWriteArrayList<MenuItem.OnMenuItemClickListener> providers =
            new CopyOnWriteArrayList<>();

    public boolean onMenuItemSelected(MenuItem item) {
        for (MenuItem.OnMenuItemClickListener provider : providers) {
            if (provider.onMenuItemClick(item)) {
                return true;
            }
        }
        return false;
    }
}
