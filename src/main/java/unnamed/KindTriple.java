/*
 * Holds three untyped values and an int kind, all fixed at construction.
 */
package unnamed;

public class KindTriple {
    public final Object first, second, third;
    public final int kind;

    public KindTriple(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
