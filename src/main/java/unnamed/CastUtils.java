/*
 * Holds a shared random source and a namespace pattern, and validates Cast message namespaces.
 */
package unnamed;

import java.util.Random;
import java.util.regex.Pattern;

public final class CastUtils {
    public static final Random random = new Random();
    public static final Pattern namespacePattern = Pattern.compile("urn:x-cast:[-A-Za-z0-9_]+(\\.[-A-Za-z0-9_]+)*");

    private CastUtils() {}

    public static void checkNamespace(String namespace) {
        if (namespace == null || namespace.isEmpty()) {
            throw new IllegalArgumentException("Namespace is null or empty");
        }
        if (namespace.length() > 128) {
            throw new IllegalArgumentException("Namespace is longer than 128 characters");
        }
        // "urn:x-cast:" is 11 characters, so a length of 11 means the bare prefix, while
        // "urn:x-cast:a" passes. The checks run in order, so a 129-character string fails on
        // length before the prefix is tested.
        if (!namespace.startsWith("urn:x-cast:") || namespace.length() == 11) {
            throw new IllegalArgumentException("Namespace needs the prefix \"urn:x-cast:\" and a non-empty suffix");
        }
    }
}
