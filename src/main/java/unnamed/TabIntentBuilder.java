/*
 * Builds a Custom Tabs view intent step by step. The constructor stores the session binder, and
 * the setters check and record color schemes, share state and initial height. build writes the
 * remaining extras and returns a TabIntent with optional start options.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseArray;

public class TabIntentBuilder {
    public final Intent intent = new Intent(Intent.ACTION_VIEW);
    /**
     * Extras merged directly into the intent at build time, before the bundle of per-scheme
     * colors.
     */
    public Bundle defaultColorParams;
    public boolean instantAppsEnabled = true;
    public boolean shareIdentityEnabled;
    public ActivityOptions startAnimations;
    /**
     * Color bundles keyed by scheme; the array is created on the first setColorParams call.
     */
    private SparseArray<Bundle> colorParams;
    /**
     * Starts at 0; setShareState accepts only values from 0 to 2.
     */
    private int shareState;

    TabIntentBuilder() {
        // The session extra is still written, holding a null binder.
        this(null);
    }

    TabIntentBuilder(IBinder session) {
        Bundle b = new Bundle();
        b.putBinder("android.support.customtabs.extra.SESSION", session);
        intent.putExtras(b);
    }

    /**
     * Setting the same scheme again replaces its earlier bundle in the sparse array.
     */
    void setColorParams(int scheme, FourValues params) {
        if (colorParams == null) {
            colorParams = new SparseArray<>();
        }
        colorParams.put(scheme, params.toParams());
    }

    void setShareState(int state) {
        if (state < 0 || state > 2) {
            Checks.illegalArgument("Invalid value for the shareState argument");
        }
        shareState = state;
    }

    void setInitialHeight(int px, int behavior) {
        // Both extras are written here at once rather than in build, for example a height of 600
        // with behavior 1.
        if (px <= 0) {
            Checks.illegalArgument("Invalid value for the initialHeightPx argument");
        }
        if (behavior < 0 || behavior > 2) {
            Checks.illegalArgument("Invalid value for the activityHeightResizeBehavior argument");
        }
        intent.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_PX", px);
        intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_HEIGHT_RESIZE_BEHAVIOR", behavior);
    }

    TabIntent build() {
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", instantAppsEnabled);
        if (defaultColorParams != null) {
            intent.putExtras(defaultColorParams);
        }
        if (colorParams != null) {
            Bundle b = new Bundle();
            b.putSparseParcelableArray("androidx.browser.customtabs.extra.COLOR_SCHEME_PARAMS", colorParams);
            intent.putExtras(b);
        }
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", shareState);
        // Sharing identity needs API 34 and an ActivityOptions object. A basic one is created if
        // none was set, so startOptions then becomes non-null.
        if (Build.VERSION.SDK_INT >= 34 && shareIdentityEnabled) {
            if (startAnimations == null) {
                startAnimations = ActivityOptions.makeBasic();
            }
            startAnimations.setShareIdentityEnabled(true);
        }
        return new TabIntent(intent, startAnimations == null ? null : startAnimations.toBundle());
    }
}
