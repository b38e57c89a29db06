/*
 * Fixed array of track groups with its length cached. get indexes the array directly, so a bad
 * index throws.
 */
package unnamed;

public class TrackGroupList {
    private final TrackGroupItem[] groups;
    public final int length;

    public TrackGroupList(TrackGroupItem[] groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackGroupItem get(int index) {
        return groups[index];
    }
}
