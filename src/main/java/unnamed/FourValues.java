/*
 * Holds four values and a kind tag. toParams reads the four values as colour Integers and puts
 * each non-null one into a custom-tab Bundle under, in order, the toolbar, secondary toolbar,
 * navigation bar and navigation bar divider colour extras.
 */
package unnamed;

import android.os.Bundle;

public class FourValues {
    public final Object first, second, third, fourth;
    public final int kind;

    FourValues(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    /** Custom-tab colour params from four Integer colours; null ones are left out. */
    Bundle toParams() {
        Bundle b = new Bundle();
        String[] keys = {"android.support.customtabs.extra.TOOLBAR_COLOR",
                "android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR",
                "androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR",
                "androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR"};
        Object[] values = {first, second, third, fourth};
        for (int i = 0; i < 4; i++) {
            if (values[i] != null) {
                // The cast throws ClassCastException for a non-Integer value; a null value leaves
                // its key absent rather than storing 0.
                b.putInt(keys[i], (Integer) values[i]);
            }
        }
        return b;
    }
}
