/*
 * Immutable triple: two objects with an integer tag between them.
 */
package unnamed;

public class TaggedPair {
    public final Object first;
    public final int tag;
    public final Object second;

    TaggedPair(Object first, int tag, Object second) {
        this.first = first;
        this.tag = tag;
        this.second = second;
    }
}
