/*
 * Receives a listener with the flag bits gathered for it since its last notification.
 */
package unnamed;

import java.util.BitSet;

public interface ListenerNotifier {
    void notifyListener(Object listener, BitSet flags);
}
