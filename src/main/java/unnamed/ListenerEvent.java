/*
 * Delivers one event to every holder that is not released. It records the event's flag on the
 * holder, marks it for HandlerCallback's next flush, then invokes the event with the listener.
 * Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or removed during delivery
 * don't disturb the loop.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerEvent implements Runnable {
    public final int eventFlag;
    public final int kind;
    public final CopyOnWriteArraySet holders;
    public final Event event;

    public ListenerEvent(int eventFlag, int kind, CopyOnWriteArraySet holders, Event event) {
        this.eventFlag = eventFlag;
        this.kind = kind;
        this.holders = holders;
        this.event = event;
    }

    @Override
    public void run() {
        for (Object item : holders) {
            ListenerHolder holder = (ListenerHolder) item;
            if (!holder.released) {
                // -1 means the event carries no flag
                if (eventFlag != -1) {
                    holder.flagSet.add(eventFlag);
                }
                holder.needsNotify = true;
                event.invoke(holder.listener);
            }
        }
    }
}
