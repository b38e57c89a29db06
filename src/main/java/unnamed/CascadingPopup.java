/*
 * Holds a cascading popup's handler and its open menus, outermost first, which HoverRunnable trims
 * and extends on hover.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public class CascadingPopup {
    public final Handler handler;
    /** Outermost first. */
    public final ArrayList<ShownMenu> shownMenus = new ArrayList<>();

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}
