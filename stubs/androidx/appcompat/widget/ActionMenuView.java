// Stand-in for androidx.appcompat.widget.ActionMenuView: its menu callback and item click listener.
package androidx.appcompat.widget;

import unnamed.MenuCallback;
import unnamed.MenuItemClickListener;

public class ActionMenuView {
    public MenuCallback menuCallback;
    public MenuItemClickListener menuItemClickListener;
}
