package unnamed;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

/** The media controller used on API 29 and above. */
public class ControllerApi29 extends MediaControllerCompat.MediaControllerImplApi21 {
    public ControllerApi29(Context context, MediaSessionCompat.Token token) {
        super(context, token);
    }
}
