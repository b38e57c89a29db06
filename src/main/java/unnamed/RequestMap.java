package unnamed;

import java.util.HashMap;

// Not thread-safe by itself: callers lock the map.
public class RequestMap extends HashMap<String, TaskSource> {
}
