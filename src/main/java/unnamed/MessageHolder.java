package unnamed;

import android.os.Message;

public final class MessageHolder {
    public Message message;

    // The caller has already queued the message; this only ends the hand-off.
    public void send() {
        message = null;
    }
}
