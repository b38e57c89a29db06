package unnamed;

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
    static final String X = "androidx.browser.customtabs.extra.", S = "android.support.customtabs.extra.";

    static Map m(Object... kv) {
        Map r = new HashMap();
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        return r;
    }

    static Intent build(Map o) {
        return new TypedHolder(0).buildCustomTabsIntent(RuntimeEnvironment.getApplication(),
                TypedHolder.parseOptions(o), new BrowserRegistry()).intent;
    }

    @Test
    public void parseAndBuild() {
        Map job25 = m("shareState", 1L, "colorSchemes", m("colorScheme", 2L, "darkParams", m("toolbarColor", 0xFF202020L)),
                "partial", m("initialHeight", 400.0, "activityHeightResizeBehavior", 2L));
        assertNull(TypedHolder.parseOptions(null));
        var i = build(job25);
        var b = i.getExtras();
        assertEquals(2, b.getInt(X + "COLOR_SCHEME"));
        assertEquals(-14671840, ((Bundle) b.getSparseParcelableArray(X + "COLOR_SCHEME_PARAMS").get(2)).getInt(S + "TOOLBAR_COLOR"));
        assertEquals(1, b.getInt(X + "SHARE_STATE"));
        assertEquals(800, b.getInt(X + "INITIAL_ACTIVITY_HEIGHT_PX"));
        assertNull(i.getPackage());
        assertFalse(build(m("closeButton", m("icon", "no_such"))).hasExtra(S + "CLOSE_BUTTON_ICON"));
        assertTrue(build(m("closeButton", m("icon", "ic_notification"))).hasExtra(S + "CLOSE_BUTTON_ICON"));
    }

    @Test
    public void targetPackage() {
        var c = new ComponentName("com.chrome.beta", "Svc");
        var pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addServiceIfNotPresent(c);
        pm.addIntentFilterForService(c, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        assertEquals("com.chrome.beta", build(m()).getPackage());
        assertEquals("com.chrome.beta", build(m("browser", m("prefersDefaultBrowser", true))).getPackage());
        assertEquals("s.p", build(m("browser", m("sessionPackageName", "s.p"))).getPackage());
    }

    @Test
    public void outOfRangeRefused() {
        String s = "activitySideSheet";
        for (Map o : new Map[] {m("colorSchemes", m("colorScheme", 3L)), m("closeButton", m("position", 3L)),
                m("partial", m("initialWidth", 0.1)), m("partial", m(s + "Breakpoint", 0.9)), m("partial", m(s + "Position", 3L)),
                m("partial", m(s + "DecorationType", 4L)), m("partial", m(s + "RoundedCornersPosition", -1L)),
                m("partial", m("cornerRadius", 17L))}) {
            assertThrows(IllegalArgumentException.class, () -> build(o));
        }
    }
}
