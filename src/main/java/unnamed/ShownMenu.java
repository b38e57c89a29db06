/*
 * Holds the MenuModel being shown; the reference is fixed at construction.
 */
package unnamed;

public class ShownMenu {
    public final MenuModel menu;

    public ShownMenu(MenuModel menu) {
        this.menu = menu;
    }
}
