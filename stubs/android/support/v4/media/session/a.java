// Stand-in for the support library's MediaControllerCompat implementation (shrunk name a).
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

public class a {
    public final MediaController controller;

    public a(Context context, MediaSessionCompat$Token token) {
        controller = new MediaController(context, (MediaSession.Token) token.inner);
    }
}
