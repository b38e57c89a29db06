/*
 * Appends a value and a suffix to a builder and returns the whole text.
 */
package unnamed;

public final class Strings {
    private Strings() {}

    static String concat(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
