/*
 * Checks, under Robolectric at xhdpi density, how an options map becomes a Custom Tabs intent.
 * build parses the map with TypedHolder.parseOptions, then calls buildCustomTabsIntent with the
 * application and a fresh BrowserRegistry. The tests cover the extras written, how the target
 * package is picked from installed services, the default browser or a session name, and the
 * refusal of out-of-range values.
 */
package unnamed;

import static com.cynelio.android.AppStartTest.args;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Bundle;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CustomTabOptionsTest {
    /**
     * X prefixes the androidx extra names, and S the older support-library names.
     */
    static final String X = "androidx.browser.customtabs.extra.", S = "android.support.customtabs.extra.";

    static Intent build(Map o) {
        return new TypedHolder(0).buildCustomTabsIntent(RuntimeEnvironment.getApplication(),
                TypedHolder.parseOptions(o), new BrowserRegistry()).intent;
    }

    @Test
    public void parseAndBuild() {
        Map options = args("shareState", 1L, "colorSchemes", args("colorScheme", 2L, "darkParams", args("toolbarColor", 0xFF202020L)),
                "partial", args("initialHeight", 400.0, "activityHeightResizeBehavior", 2L));
        // A null options map parses to null.
        assertNull(TypedHolder.parseOptions(null));
        var i = build(options);
        var b = i.getExtras();
        assertEquals(2, b.getInt(X + "COLOR_SCHEME"));
        // The long 0xFF202020 lands as a signed int: 4280295456 minus 2^32 gives -14671840.
        assertEquals(-14671840, ((Bundle) b.getSparseParcelableArray(X + "COLOR_SCHEME_PARAMS").get(2)).getInt(S + "TOOLBAR_COLOR"));
        assertEquals(1, b.getInt(X + "SHARE_STATE"));
        // initialHeight is in dp, and xhdpi density 2 turns 400 into 800 pixels.
        assertEquals(800, b.getInt(X + "INITIAL_ACTIVITY_HEIGHT_PX"));
        // With no Custom Tabs service installed, no package is set.
        assertNull(i.getPackage());
        // A close-button icon whose resource name cannot be found is left out rather than causing
        // an error.
        assertFalse(build(args("closeButton", args("icon", "no_such"))).hasExtra(S + "CLOSE_BUTTON_ICON"));
        assertTrue(build(args("closeButton", args("icon", "ic_notification"))).hasExtra(S + "CLOSE_BUTTON_ICON"));
    }

    @Test
    public void targetPackage() {
        var c = new ComponentName("com.chrome.beta", "Svc");
        var pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addServiceIfNotPresent(c);
        pm.addIntentFilterForService(c, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        var d = new ComponentName("org.default.web", "Svc");
        pm.addServiceIfNotPresent(d);
        pm.addIntentFilterForService(d, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        var view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("http");
        pm.addActivityIfNotPresent(new ComponentName("org.default.web", "Main"));
        pm.addIntentFilterForActivity(new ComponentName("org.default.web", "Main"), view);
        // With no browser options, com.chrome.beta is picked over the other service package.
        assertEquals("com.chrome.beta", build(args()).getPackage());
        // prefersDefaultBrowser picks the package whose activity handles http VIEW intents.
        assertEquals("org.default.web", build(args("browser", args("prefersDefaultBrowser", true))).getPackage());
        // An explicit sessionPackageName is used even though no such package is installed.
        assertEquals("s.p", build(args("browser", args("sessionPackageName", "s.p"))).getPackage());
    }

    @Test
    public void outOfRangeRefused() {
        String s = "activitySideSheet";
        // Each map holds one value outside its accepted range, and every one must be refused with
        // IllegalArgumentException.
        for (Map o : new Map[] {args("colorSchemes", args("colorScheme", 3L)), args("closeButton", args("position", 3L)),
                args("partial", args("initialWidth", 0.1)), args("partial", args(s + "Breakpoint", 0.9)), args("partial", args(s + "Position", 3L)),
                args("partial", args(s + "DecorationType", 4L)), args("partial", args(s + "RoundedCornersPosition", -1L)),
                args("partial", args("cornerRadius", 17L))}) {
            assertThrows(IllegalArgumentException.class, () -> build(o));
        }
    }
}
