/*
 * Wraps a platform InputContentInfo built from a content URI, its clip description and a link URI.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class ContentInfoApi25 {
    public final InputContentInfo info;

    ContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
