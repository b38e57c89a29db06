// Stand-in for androidx.appcompat.widget.Toolbar: its menu host and menu item listener.
package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;

public class Toolbar {
    public final MenuHostHelper menuHostHelper = new MenuHostHelper();
    public Object menuItemClickListener;
}
