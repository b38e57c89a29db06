// Stand-in for the support library's MediaControllerCompat: its implementation for API 21 and above.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

public class MediaControllerCompat {
    public static class MediaControllerImplApi21 {
        public final MediaController controller;

        public MediaControllerImplApi21(Context context, MediaSessionCompat.Token token) {
            controller = new MediaController(context, (MediaSession.Token) token.inner);
        }
    }
}
