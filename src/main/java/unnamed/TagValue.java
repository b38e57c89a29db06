/*
 * Wraps a non-null string as a value type: equality and hash come from the string and toString
 * returns it unchanged, so tags with the same text act as the same map key.
 */
package unnamed;

public final class TagValue {
    public final String value;

    public TagValue(String value) {
        // getClass rejects a null value with NullPointerException when the tag is built.
        value.getClass();
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TagValue)) {
            return false;
        }
        return RuntimeSupport.areEqual(this.value, ((TagValue) other).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
