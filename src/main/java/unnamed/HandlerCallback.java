/*
 * Handles a ListenerSet's flush message on its Handler. It walks the listeners and, for each
 * holder that is not released and was marked by ListenerEvent, passes the flags gathered so far to
 * the set's ListenerNotifier and resets the holder.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.BitSet;

public final class HandlerCallback implements Handler.Callback {
    public final int kind;
    public final ListenerSet owner;

    public HandlerCallback(int kind, ListenerSet owner) {
        this.kind = kind;
        this.owner = owner;
    }

    // Message 1: a batch has finished; each touched listener gets its flags once.
    @Override
    public boolean handleMessage(Message msg) {
        for (Object item : owner.listeners) {
            ListenerHolder holder = (ListenerHolder) item;
            if (!holder.released && holder.needsNotify) {
                BitSet flags = holder.flagSet.build();
                // Resetting before notifying means flags added during the callback go into the
                // next batch rather than being lost.
                holder.flagSet = new FlagSetBuilder();
                holder.needsNotify = false;
                owner.listenerCallback.notifyListener(holder.listener, flags);
            }
            // Once another message 1 is queued, the walk stops, and the remaining holders keep
            // their flags for that message.
            if (owner.handler.handler.hasMessages(1)) {
                break;
            }
        }
        return true;
    }
}
