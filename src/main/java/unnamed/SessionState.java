/*
 * Holds the media session token passed in; it never changes afterwards.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

public class SessionState {
    public final MediaSessionCompat.Token token;

    public SessionState(MediaSessionCompat.Token token) {
        this.token = token;
    }
}
