/*
 * Tests the separate behaviours that SubtitleCues takes on, each picked by its constructor
 * arguments. These are a cue timeline, a receiver URI builder, URL templating, launching a URL in
 * a custom tab or a web view, a two-way name registry, a Cast launch call over a binder, and
 * cleanup of a pending request. Each test builds the matching instance and checks its outputs
 * directly.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import com.google.android.gms.cast.LaunchOptions;
import io.flutter.plugins.urllauncher.WebViewActivity;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubtitleCuesTest {
    /**
     * Only text, line and the time span vary; every other cue field is zero, null or false.
     */
    static TimedCue cue(String text, float line, long start, long end) {
        return new TimedCue(new CueData(text, null, null, null, line, 0, 0, 0f, 0, 0, 0f, 0f, 0f, false, 0, 0, 0f, 0), start, end);
    }

    @Test
    public void subtitleTimeline() {
        // Equal to -Float.MAX_VALUE, and used as the unset line.
        float unset = -3.4028235E38f;
        TimedCue b = cue("B", 0.9f, 0, 5);
        SubtitleCues t = new SubtitleCues(new ArrayList<>(List.of(cue("A", unset, 3, 8), b, cue("C", unset, 1, 6))));
        // The pairs 3–8, 0–5 and 1–6 give six times, which sort to 0,1,3,5,6,8. So index 5 is 8,
        // the first time after 3 sits at index 3, and nothing follows 8.
        assertEquals(6, t.getEventTimeCount());
        assertEquals(8, t.getEventTimeUs(5));
        assertEquals(3, t.getNextEventIndex(3));
        assertEquals(-1, t.getNextEventIndex(8));
        // At time 4 all three cues are active. B, whose line is set, comes first unchanged, while
        // the unset cues get lines counting down from -1, C before A.
        List<CueData> cues = t.getCues(4);
        assertSame(b.cue, cues.get(0));
        assertEquals("C", cues.get(1).text);
        assertEquals(-1f, cues.get(1).line, 0);
        assertEquals("A", cues.get(2).text);
        assertEquals(-2f, cues.get(2).line, 0);
        assertEquals(1, cues.get(2).lineType);
        // Index 6 is past the last event time and is rejected.
        assertThrows(IllegalArgumentException.class, () -> t.getEventTimeUs(6));
    }

    @Test
    public void receiverUri() {
        // The app id is uppercased, and with no namespaces the slot between its slashes stays
        // empty.
        assertEquals("p/CC1AD845///ALLOW_IPV6", SubtitleCues.buildAppUri(new SubtitleCues("p", "cc1ad845", null)));
        // Namespaces are joined with commas, and the space comes out as %0020.
        assertEquals("p/CC1AD845/urn:x-cast:com.example.a,urn:x-cast:a%0020b//ALLOW_IPV6", SubtitleCues.buildAppUri(
                new SubtitleCues("p", "cc1ad845", List.of("urn:x-cast:com.example.a", "urn:x-cast:a b"))));
        // An id of the wrong form, or no id, gives null.
        assertNull(SubtitleCues.buildAppUri(new SubtitleCues("p", "xyz", null)));
        assertNull(SubtitleCues.buildAppUri(new SubtitleCues("p", null, List.of())));
    }

    @Test
    public void urlTemplate() {
        SubtitleCues s = new SubtitleCues(new ArrayList<>(List.of("seg-", "-", "-", ".m4s")),
                new ArrayList<>(List.of(1, 2, 3)), new ArrayList<>(Arrays.asList(null, "%05d", "%d")));
        // Identifiers 1, 2 and 3 pick "video1", 42 and 800000 in that order. Each value uses its
        // format, or is inserted as is when the format is null, and 9000 is not used by this
        // template.
        assertEquals("seg-video1-00042-800000.m4s", s.formatMessage(800000, 42, 9000, "video1"));
    }

    @Test
    public void openUrlAndHeaderBundle() {
        // Each header entry becomes a string in the bundle under the same key.
        assertEquals("text/html", SubtitleCues.toBundle(Map.of("Accept", "text/html")).getString("Accept"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubtitleCues l = new SubtitleCues(RuntimeEnvironment.getApplication());
        WebViewOptions o = new WebViewOptions();
        o.headers = Map.of("Accept", "text/html");
        BrowserOptions bo = new BrowserOptions(null, null, null, null, null);
        // With no activity set, launchUrl throws NoActivityException.
        assertThrows(NoActivityException.class, () -> l.launchUrl("https://a.b/", true, o, bo));
        // Assigning the activity to sortedTimes lets launches start from it.
        l.sortedTimes = activity;
        assertTrue(l.launchUrl("https://a.b/", true, o, bo));
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://a.b/", tab.getDataString());
        // With only an Accept header, the launch is a VIEW intent carrying a custom-tabs session
        // extra.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        o.headers = Map.of("Authorization", "x");
        o.enableJavaScript = true;
        // With an Authorization header and JavaScript enabled, the launch targets WebViewActivity
        // instead, and the headers travel as a bundle.
        assertTrue(l.launchUrl("https://a.b/", true, o, bo));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://a.b/", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("enableJavaScript", false));
        // Reading with default true still returns false, so the option was written as false.
        assertFalse(web.getBooleanExtra("enableDomStorage", true));
        assertEquals("x", web.getBundleExtra("com.android.browser.headers").getString("Authorization"));
    }

    @Test
    public void nameRegistry() {
        SubtitleCues r = new SubtitleCues();
        // One call fills three maps: key to alias, alias to key, and key to 3.
        r.register(3, "key", "alias");
        assertEquals(Map.of("key", "alias"), r.cues);
        assertEquals(Map.of("alias", "key"), r.timeBounds);
        assertEquals(Map.of("key", 3), r.sortedTimes);
    }

    @Test
    public void castLaunchApplication() {
        List<String> sent = new ArrayList<>();
        CastClientConnection conn = new CastClientConnection(Set.of());
        conn.onServiceConnected(null, new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.cast.internal.ICastDeviceController");
                // Records the transaction code, the string and two ints written, and the call
                // flags.
                sent.add(code + " " + data.readString() + " " + data.readInt() + " " + data.readInt() + " " + flags);
                return true;
            }
        });
        CastApiClient api = new CastApiClient();
        api.connected = true;
        TaskSource old = new TaskSource(), task = new TaskSource();
        api.pendingLaunch = old;
        LaunchOptions lo = new LaunchOptions();
        lo.relaunchIfRunning = true;
        SubtitleCues call = new SubtitleCues(api, "CC1AD845", lo);
        call.accept(conn, task);
        // The id and the relaunch flag are written, and flags 1 is IBinder.FLAG_ONEWAY.
        assertEquals(List.of("13 CC1AD845 1 1 1"), sent);
        assertSame(task, api.pendingLaunch);
        // The previously pending launch fails with this message and is replaced by the new task.
        assertEquals("Cast status 2477", old.handle((v, e) -> e.getMessage()).join());
        api.connected = false;
        // When not connected, accept throws and sends nothing further.
        assertThrows(IllegalStateException.class, () -> call.accept(conn, new TaskSource()));
        assertEquals(1, sent.size());
    }

    @Test
    public void pendingRequestCleanup() {
        ScheduledThreadPoolExecutor ex = new ScheduledThreadPoolExecutor(1);
        ScheduledFuture<?> timeout = ex.schedule(() -> {}, 1, TimeUnit.HOURS);
        PendingRequests p = new PendingRequests();
        TaskSource task = new TaskSource();
        p.requests.put("k", task);
        // unregister, run on completion, removes k from the pending map and cancels its timeout.
        task.whenComplete((v, e) -> new SubtitleCues(p, "k", timeout).unregister(task));
        task.complete(null);
        assertTrue(p.requests.isEmpty());
        assertTrue(timeout.isCancelled());
        ex.shutdownNow();
    }
}
