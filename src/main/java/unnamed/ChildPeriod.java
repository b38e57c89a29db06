/*
 * A loadable source whose track groups must be set before assertPrepared passes.
 */
package unnamed;

public class ChildPeriod implements LoadableSource {
    // Null until prepared.
    public TrackGroupList trackGroups;

    public void assertPrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException();
        }
    }
}
