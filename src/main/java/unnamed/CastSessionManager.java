package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Session listeners of the Cast context, each with the session class it listens for. */
public final class CastSessionManager {
    public final Map<SessionManagerMethodChannel, Class<?>> listeners = new LinkedHashMap<>();

    public void addListener(SessionManagerMethodChannel listener, Class<?> sessionClass) {
        listeners.put(listener, sessionClass);
    }

    public void removeListener(SessionManagerMethodChannel listener) {
        listeners.remove(listener);
    }
}
