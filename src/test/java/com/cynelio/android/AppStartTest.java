/*
 * Robolectric tests that start MainActivity and check how it is wired. They cover the engine's
 * plugins and method channels, audio boost effects per session, a custom tab launch together with
 * subtitle lookup and notification id storage, and TV detection. The send and args helpers let
 * other tests drive channels as Dart would.
 */
package com.cynelio.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.media.audiofx.LoudnessEnhancer;
import com.pelmevel.is_tv_ffi.IsTvFfiPlugin;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;
import com.google.firebase.messaging.RemoteMessage;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    // Sends a call as Dart would; prints and returns the reply.
    public static String send(FlutterActivity a, String ch, String m, Object args) {
        // A one-slot array lets the anonymous Result store the reply. It is read right after
        // invokeMethod returns, so a reply that comes later shows as "no reply".
        String[] r = {"no reply"};
        a.getFlutterEngine().getDartExecutor().invokeMethod(ch, m, args, new MethodChannel.Result() {
            public void success(Object o) { r[0] = "success(" + o + ")"; }
            public void error(String c, String msg, Object d) { r[0] = "error(" + c + ", " + msg + ")"; }
            public void notImplemented() { r[0] = "notImplemented"; }
        });
        System.out.println("send " + ch + " " + m + " " + args + " -> " + r[0]);
        return r[0];
    }

    /** Call arguments as the codec delivers a map: a HashMap. */
    public static HashMap args(Object... kv) {
        HashMap m = new HashMap();
        // Arguments come as key, value pairs; an odd count fails when the missing last value is
        // indexed.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void appStartRegistersChannels() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(a.getFlutterEngine().getPlugins().get(GoogleCastPlugin.class));
        // The audio boost channel answers before any enable call, and the Cast context channel
        // reports CAST_ERROR when given no arguments.
        assertEquals("success(true)", send(a, "cynelio/audio_boost", "disable", args("sessionId", 3)));
        assertTrue(send(a, "com.norvozo.google_cast.context", "setSharedInstance", null).startsWith("error(CAST_ERROR"));
    }

    @Test
    public void audioBoost() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The effects map is private, so reflection reads it to inspect the live LoudnessEnhancer
        // for each session id.
        var f = MainActivity.class.getDeclaredField("effects");
        f.setAccessible(true);
        Map<Integer, LoudnessEnhancer> effects = (Map) f.get(a);
        String ch = "cynelio/audio_boost";
        assertEquals("success(true)", send(a, ch, "enable", args("sessionId", 7, "gainmB", 600)));
        LoudnessEnhancer e = effects.get(7);
        assertTrue(e.getEnabled());
        assertEquals(600f, e.getTargetGain(), 0);
        // Enabling a session that already has an effect keeps the same enhancer and only changes
        // its gain, here from 600 to 300.
        send(a, ch, "enable", args("sessionId", 7, "gainmB", 300));
        assertSame(e, effects.get(7));
        assertEquals(300f, e.getTargetGain(), 0);
        // Without a sessionId the effect is stored under session 0.
        send(a, ch, "enable", args("gainmB", 100));
        assertTrue(effects.get(0).getEnabled());
        assertEquals("success(true)", send(a, ch, "disable", args("sessionId", 7)));
        assertFalse(effects.containsKey(7));
        // Disable releases the enhancer, so using it afterwards throws IllegalStateException.
        assertThrows(IllegalStateException.class, e::getEnabled);
        // Disable without a sessionId clears every remaining effect, which here is session 0.
        assertEquals("success(true)", send(a, ch, "disable", args()));
        assertTrue(effects.isEmpty());
        // A session that has no effect still answers true.
        assertEquals("success(true)", send(a, ch, "disable", args("sessionId", 9)));
        // Method names the channel does not know get notImplemented.
        assertEquals("notImplemented", send(a, ch, "boost", args()));
    }

    @Test
    public void readmeExample() {
        Context context = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One cue shown from time 2 up to, but not including, time 6 microseconds.
        ArrayList<TimedCue> timedCues = new ArrayList<>(List.of(new TimedCue(new CueData("A", null, null, null, 0f, 0, 0, 0f, 0, 0, 0f, 0f, 0f, false, 0, 0, 0f, 0), 2, 6)));
        RemoteMessage message = new RemoteMessage("m1", Map.of());
        Map<String, Object> opts = new HashMap<>();
        // A share state of 1 falls within the builder's accepted range of 0 to 2.
        opts.put("shareState", 1L);
        LaunchOptions options = TypedHolder.parseOptions(opts);
        TabIntent tab = new TypedHolder(0).buildCustomTabsIntent(context, options, new BrowserRegistry());
        context.startActivity(tab.intent, tab.startOptions);
        // The started intent is the same object the builder produced.
        assertSame(tab.intent, shadowOf((MainActivity) context).getNextStartedActivity());
        SubtitleCues timeline = new SubtitleCues(timedCues);
        // Time 4 falls inside the cue's range of 2 to 6, so its cue is returned.
        List<CueData> shown = timeline.getCues(4);
        assertSame(timedCues.get(0).cue, shown.get(0));
        // Notification storage reads preferences through this global context, so it must be set
        // first.
        AppGlobals.context = context.getApplicationContext();
        new TypedHolder(21).saveNotification(message);
        // Ids are stored with a trailing comma: the single id m1 gives "m1,", and removing it
        // leaves an empty string.
        assertEquals("m1,", new TypedHolder(21).getPreferences().getString("notification_ids", null));
        new TypedHolder(21).removeNotificationId(message.getMessageId());
        assertEquals("", new TypedHolder(21).getPreferences().getString("notification_ids", null));
    }

    @Test
    public void tvDetection() {
        Context c = RuntimeEnvironment.getApplication();
        // Neither the leanback feature nor the television UI mode is set, so the device is not a
        // TV.
        assertFalse(IsTvFfiPlugin.isTv(c));
        shadowOf(c.getPackageManager()).setSystemFeature("android.software.leanback", true);
        assertTrue(IsTvFfiPlugin.isTv(c));
        shadowOf(c.getPackageManager()).setSystemFeature("android.software.leanback", false);
        // UI mode type 4 is television, and that alone is enough to count as a TV.
        shadowOf((UiModeManager) c.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(4);
        assertTrue(IsTvFfiPlugin.isTv(c));
    }
}
