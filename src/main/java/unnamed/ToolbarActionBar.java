/*
 * Holds a window callback that other code can assign after construction.
 */
package unnamed;

import android.view.Window;

public class ToolbarActionBar {
    public Window.Callback windowCallback;
}
