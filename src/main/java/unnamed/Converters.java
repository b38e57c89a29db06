/*
 * Converts a RemoteMessage into a map holding only its message id and data, and wraps lists in a
 * read-only view that still shows later changes to the backing list.
 */
package unnamed;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Converters {
    private Converters() {}

    static Map remoteMessageToMap(RemoteMessage message) {
        HashMap map = new HashMap();
        map.put("messageId", message.getMessageId());
        map.put("data", message.getData());
        return map;
    }

    static List toImmutableList(List list) {
        return Collections.unmodifiableList(list);
    }
}
