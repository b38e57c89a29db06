/*
 * Comparator whose behaviour is picked by kind. Only kind 16 works: it orders TimedCue objects by
 * start time, earliest first, and any other kind throws.
 */
package unnamed;

import java.util.Comparator;

public class SelectorComparator implements Comparator {
    public final int kind;

    SelectorComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind != 16) {
            throw new IllegalStateException("Unknown comparator kind " + kind);
        }
        return Long.compare(((TimedCue) a).startTimeUs, ((TimedCue) b).startTimeUs);
    }
}
