/*
 * Holds the Context passed at construction.
 */
package unnamed;

import android.content.Context;

public class ContextHelper {
    public final Context context;

    ContextHelper(Context context) {
        this.context = context;
    }
}
