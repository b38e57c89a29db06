/*
 * Collects flag bits; build returns a clone, so later add calls leave sets already built
 * unchanged.
 */
package unnamed;

import java.util.BitSet;

public final class FlagSetBuilder {
    private final BitSet flags = new BitSet();

    public void add(int flag) {
        flags.set(flag);
    }

    public BitSet build() {
        return (BitSet) flags.clone();
    }
}
