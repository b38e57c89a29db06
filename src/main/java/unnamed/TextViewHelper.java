/*
 * Holds the TextView it works on, fixed at construction.
 */
package unnamed;

import android.widget.TextView;

public class TextViewHelper {
    public final TextView textView;

    TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
