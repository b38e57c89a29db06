package unnamed;

import android.os.Handler;

public class AudioEvents {
    public final Handler handler;
    public final AudioEventListener listener;

    /** The handler is kept only with a listener, so nothing is posted without one. */
    public AudioEvents(Handler handler, AudioEventListener listener) {
        this.handler = listener != null ? handler : null;
        this.listener = listener;
    }
}
