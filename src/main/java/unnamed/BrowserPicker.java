/*
 * Chooses a browser package that can host custom tabs by testing the candidates in order against
 * the custom-tabs service action.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class BrowserPicker {
    private BrowserPicker() {}

    /** The first candidate with a custom-tabs service (the default browser first unless ignored), or null. */
    static String pick(Context context, List packages, boolean ignoreDefault) {
        PackageManager pm = context.getPackageManager();
        List<String> candidates = new ArrayList<>();
        if (!ignoreDefault) {
            // The default browser is found by resolving a view intent for a bare http URI; when
            // nothing resolves, no default candidate is added.
            ResolveInfo defaultBrowser = pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
            if (defaultBrowser != null) {
                candidates.add(defaultBrowser.activityInfo.packageName);
            }
        }
        // Fallback packages come after the default browser, so list order sets priority, and a
        // package named twice is tested twice.
        candidates.addAll(packages);
        Intent service = new Intent("android.support.customtabs.action.CustomTabsService");
        for (String p : candidates) {
            // setPackage changes the one shared intent in place on each turn, before the service
            // lookup for that package.
            if (pm.resolveService(service.setPackage(p), 0) != null) {
                return p;
            }
        }
        return null;
    }
}
