// Stand-in for androidx.fragment.app.DialogFragment: dialog flag, dialog and view.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;

/**
 * Unlike the library class, this one does not extend Fragment.
 */
public class DialogFragment {
    public boolean showsDialog;
    public Dialog dialog;
    public View view;

    public View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }
}
