/*
 * Groups child periods with a callback. pendingPrepareCount starts at the number of children, so
 * an empty array starts it at zero.
 */
package unnamed;

public class MergedPeriod {
    public final ChildPeriod[] periods;
    public int pendingPrepareCount;
    // Null until every child is prepared.
    public TrackGroupList trackGroups;
    public final PeriodCallback callback;

    public MergedPeriod(ChildPeriod[] periods, PeriodCallback callback) {
        this.periods = periods;
        this.callback = callback;
        this.pendingPrepareCount = periods.length;
    }
}
