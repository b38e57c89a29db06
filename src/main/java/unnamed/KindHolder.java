/*
 * Holds a single int kind, fixed at construction.
 */
package unnamed;

public class KindHolder {
    public final int kind;

    KindHolder(int kind) {
        this.kind = kind;
    }
}
