/*
 * Reads and writes a view's transition alpha, falling back to plain alpha when the platform lacks
 * those methods. The first NoSuchMethodError clears the static flag, and later calls then go
 * straight to getAlpha and setAlpha.
 */
package unnamed;

import android.view.View;

public abstract class TransitionAlphaCompat extends ViewAlphaBase {
    /**
     * Shared by all instances; this class only ever sets it to false.
     */
    public static boolean transitionAlphaSupported = true;

    public float getAlphaCompat(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError ignored) {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    public void setAlphaCompat(View view, float alpha) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError ignored) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }
}
