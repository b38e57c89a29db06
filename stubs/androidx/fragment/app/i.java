// Stand-in for androidx.fragment.app.DialogFragment (shrunk name i): dialog flag, dialog and view.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;

public class i {
    public boolean r;
    public Dialog v;
    public View view;

    public View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }
}
