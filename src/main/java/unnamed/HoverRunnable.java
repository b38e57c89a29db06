package unnamed;

import java.util.ArrayList;

/** The delayed hover action of a cascading popup. */
public class HoverRunnable implements Runnable {
    private final TypedHolder holder;
    private final ShownMenu next;
    private final MenuItemModel item;
    private final int kind;

    public HoverRunnable(TypedHolder holder, ShownMenu next, MenuItemModel item, MenuModel menu, int kind) {
        this.holder = holder;
        this.next = next;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        ArrayList<ShownMenu> shown = ((CascadingPopup) holder.delegate).shownMenus;
        // Closes the menu after the hovered one and everything nested in it.
        if (next != null) {
            int index = shown.indexOf(next);
            if (index >= 0) {
                shown.subList(index, shown.size()).clear();
            }
        }
        if (item.enabled && item.subMenu != null) {
            shown.add(new ShownMenu(item.subMenu));
        }
    }
}
