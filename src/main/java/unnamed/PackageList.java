/*
 * A raw ArrayList created with a given initial capacity.
 */
package unnamed;

import java.util.ArrayList;

public class PackageList extends ArrayList {
    PackageList(int capacity) {
        super(capacity);
    }
}
