/*
 * Holds one shared UUID constant, DEFAULT.
 */
package unnamed;

import java.util.UUID;

public final class Uuids {
    private Uuids() {}

    public static final UUID DEFAULT = new UUID(0L, 0L);
}
