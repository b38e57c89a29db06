/*
 * Lists four browser package names in a fixed-size list from Arrays.asList, where set can replace
 * entries but add and remove throw.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class KnownBrowsers {
    private KnownBrowsers() {}

    public static final List packages =
            Arrays.asList("com.android.chrome", "com.chrome.beta", "com.chrome.dev", "com.chrome.canary");
}
