/*
 * Carries preferences for opening links in a browser or custom tab: two preference flags, fallback
 * custom-tabs packages, request headers, a session package name and a mutable showTitle flag.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BrowserOptions {
    public final Boolean prefersExternalBrowser;
    public final Boolean prefersDefaultBrowser;
    public final List fallbackCustomTabs;
    public final Map headers;
    public final String sessionPackageName;
    public boolean showTitle;

    public BrowserOptions(Boolean prefersExternalBrowser, Boolean prefersDefaultBrowser, List fallbackCustomTabs, Map headers, String sessionPackageName) {
        this.prefersExternalBrowser = prefersExternalBrowser;
        this.prefersDefaultBrowser = prefersDefaultBrowser;
        this.fallbackCustomTabs = fallbackCustomTabs;
        this.headers = headers;
        this.sessionPackageName = sessionPackageName;
    }

    public List getFallbackPackages(Context context) {
        // A null fallback list gives an empty list, so callers can iterate the result without a
        // null check.
        return fallbackCustomTabs != null ? fallbackCustomTabs : Collections.emptyList();
    }
}
