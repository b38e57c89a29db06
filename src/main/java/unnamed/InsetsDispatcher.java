package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsDispatcher {

    /**
     * Hands the insets to the view's own dispatch and returns what the view produces.
     */
    public static WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        int level = Build.VERSION.SDK_INT;
        return view.dispatchApplyWindowInsets(insets);
    }
}
