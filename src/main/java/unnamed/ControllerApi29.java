package unnamed;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat$Token;

/** The media controller used on API 29 and above. */
public class ControllerApi29 extends android.support.v4.media.session.a {
    public ControllerApi29(Context context, MediaSessionCompat$Token token) {
        super(context, token);
    }
}
