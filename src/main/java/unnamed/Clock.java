/*
 * Creates handlers on a given looper, wrapped in HandlerWrapper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class Clock {
    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }
}
