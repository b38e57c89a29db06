/*
 * Tests TypedHolder in roles picked by its constructor arguments. These include media queue items
 * from JSON or a builder, JSON-to-collection conversion, forwarding of connection results, merging
 * child periods, renderer callbacks, a must-be-set property, and notification storage in shared
 * preferences. fails checks both the exception type and its exact message.
 */
package unnamed;

import static org.junit.Assert.*;

import android.webkit.WebView;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.messaging.RemoteMessage;
import java.lang.reflect.InvocationHandler;
import java.util.*;
import java.util.concurrent.Callable;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderCoreTest {
    static void fails(Class<? extends Throwable> t, String msg, ThrowingRunnable r) {
        assertEquals(msg, assertThrows(t, r).getMessage());
    }

    @Test
    public void queueItemFromJson() throws Exception {
        MediaQueueItem item = new TypedHolder(new JSONObject("{\"media\":{\"contentId\":\"a\"},\"startTime\":5}")).getMediaItem();
        assertNotNull(item.media);
        // Only startTime comes from the JSON, while playbackDuration defaults to positive infinity
        // and preloadTime to 0.
        assertArrayEquals(new double[] {5, Double.POSITIVE_INFINITY, 0}, new double[] {item.startTime, item.playbackDuration, item.preloadTime}, 0);
        fails(IllegalArgumentException.class, "startTime cannot be negative or NaN.",
                () -> new TypedHolder(new JSONObject("{\"media\":{},\"startTime\":-1}")).getMediaItem());
    }

    @Test
    public void queueItemBuilder() {
        TypedHolder h = new TypedHolder(new MediaInfo(null));
        h.setPreloadTime(2.5);
        assertEquals(2.5, h.getMediaItem().preloadTime, 0);
        String bad = "preloadTime cannot be negative or NaN.";
        fails(IllegalArgumentException.class, bad, () -> h.setPreloadTime(-1));
        fails(IllegalArgumentException.class, bad, () -> h.setPreloadTime(Double.NaN));
        // A null media is rejected at construction.
        fails(IllegalArgumentException.class, "media cannot be null.", () -> new TypedHolder((MediaInfo) null));
    }

    @Test
    public void jsonToCollections() throws Exception {
        HashMap m = TypedHolder.toMap(new JSONObject("{\"a\":[1,{\"b\":true}],\"n\":null}"));
        // Nested objects and arrays become HashMap and ArrayList, while JSON null stays
        // JSONObject.NULL rather than Java null.
        assertEquals(Map.of("a", List.of(1, Map.of("b", true)), "n", JSONObject.NULL), m);
        assertTrue(((ArrayList) m.get("a")).get(1) instanceof HashMap);
    }

    @Test
    public void connectionReport() {
        Set scopes = Set.of("s");
        CastClientConnection c = new CastClientConnection(scopes);
        TypedHolder h = new TypedHolder(c);
        h.onConnectionFailed(new ConnectionResult(7)); // no listener: dropped
        assertNull(c.requestedScopes);
        // A success result (code 0) records the connection's scopes, which the earlier failure had
        // left null.
        h.onConnectionFailed(new ConnectionResult(0));
        assertSame(scopes, c.requestedScopes);
        ConnectionResult[] got = {null};
        c.failureListener = new ListenerWrapper((FailureListener) r -> got[0] = r);
        ConnectionResult failure = new ConnectionResult(7);
        // Once a failure listener is set, a failure result is passed to it unchanged.
        h.onConnectionFailed(failure);
        assertSame(failure, got[0]);
        assertThrows(NullPointerException.class, () -> new TypedHolder((BaseClient) null));
    }

    /**
     * Returns a period whose track group list holds n fresh items.
     */
    static ChildPeriod child(int n) {
        ChildPeriod c = new ChildPeriod();
        TrackGroupItem[] items = new TrackGroupItem[n];
        for (int i = 0; i < n; i++) items[i] = new TrackGroupItem();
        c.trackGroups = new TrackGroupList(items);
        return c;
    }

    /**
     * The callback logs "ready" on prepare, and the merged period itself on a continue-loading
     * request.
     */
    static MergedPeriod merged(List<Object> calls, ChildPeriod... children) {
        return new MergedPeriod(children, new PeriodCallback() {
            public void onPrepared(MergedPeriod p) { calls.add("ready"); }
            public void onContinueLoadingRequested(MergedPeriod p) { calls.add(p); }
        });
    }

    @Test
    public void mergeChildren() {
        ChildPeriod a = child(2), b = child(3);
        List<Object> calls = new ArrayList<>();
        MergedPeriod m = merged(calls, a, b);
        TypedHolder h = new TypedHolder(0, m);
        h.finishBuild();
        // With two children, nothing is merged or reported after the first finishBuild.
        assertTrue(m.trackGroups == null && calls.isEmpty());
        h.finishBuild();
        // After the second, a's two groups and b's three are concatenated in child order, and
        // ready is reported once.
        assertEquals(5, m.trackGroups.length);
        assertSame(a.trackGroups.get(1), m.trackGroups.get(1));
        assertSame(b.trackGroups.get(0), m.trackGroups.get(2));
        assertEquals(List.of("ready"), calls);
        // A child whose trackGroups was never set makes finishing fail with IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> new TypedHolder(0, merged(calls, new ChildPeriod())).finishBuild());
    }

    @Test
    public void continueLoading() {
        List<Object> calls = new ArrayList<>();
        ChildPeriod a = child(1);
        MergedPeriod m = merged(calls, a);
        // onDone from a child asks the callback to continue loading, passing the merged period.
        new TypedHolder(0, m).onDone(a);
        assertEquals(List.of(m), calls);
    }

    @Test
    public void rendererState() {
        Object[] peer = {null};
        InvocationHandler renderer = (p, method, args) ->
                peer[0] != null ? peer[0] : (peer[0] = ((Callable) args[0]).call());
        List<Object> seen = new ArrayList<>();
        TypedHolder h = new TypedHolder(0, new RendererClient() {
            public void onRenderProcessResponsive(WebView v, RendererProcess p) { seen.add(List.of("r", p)); }
            public void onRenderProcessUnresponsive(WebView v, RendererProcess p) { seen.add(List.of("u", p)); }
        });
        h.onRendererResponsive(null, renderer);
        h.onRendererUnresponsive(null, renderer);
        assertEquals(List.of(List.of("r", peer[0]), List.of("u", peer[0])), seen);
    }

    @Test
    public void lazyProperty() {
        NamedProperty volume = new NamedProperty("volume");
        // The stored value is returned; a null value fails with the property's name in the
        // message.
        assertEquals(1.5f, new TypedHolder(29, 1.5f).getProperty(null, volume));
        fails(IllegalStateException.class, "Property volume should be initialized before get.",
                () -> new TypedHolder(29, (Object) null).getProperty(null, volume));
    }

    static TypedHolder store(String... ids) {
        // The store reaches preferences through this static context, so it is set before any save.
        AppGlobals.context = RuntimeEnvironment.getApplication();
        TypedHolder h = new TypedHolder(21);
        for (String id : ids) h.saveNotification(new RemoteMessage(id, Map.of("k", id)));
        return h;
    }

    @Test
    public void storeNotification() throws Exception {
        TypedHolder h = store("m1");
        var p = h.getPreferences();
        // Ids are kept as a comma-terminated list, and each message is stored under its id as JSON
        // with its data.
        assertEquals("m1,", p.getString("notification_ids", null));
        assertEquals("m1", new JSONObject(p.getString("m1", null)).getJSONObject("data").getString("k"));
        for (int i = 2; i <= 101; i++) h.saveNotification(new RemoteMessage("m" + i, Map.of()));
        assertNull(p.getString("m1", null));
        // The save of m101, the 101st id, evicts m1 and its entry, so the list now starts at m2.
        assertTrue(p.getString("notification_ids", "").startsWith("m2,m3,"));
    }

    @Test
    public void removeNotification() {
        TypedHolder h = store();
        h.removeNotificationId("x");
        var p = h.getPreferences();
        // Removing from an empty store does not create the id list.
        assertFalse(p.contains("notification_ids"));
        h = store("m1", "m2");
        h.removeNotificationId("x");
        // An unknown id leaves the list unchanged.
        assertEquals("m1,m2,", p.getString("notification_ids", null));
        h.removeNotificationId("m1");
        assertEquals("m2,", p.getString("notification_ids", null));
        // Removing an id also deletes its message entry.
        assertFalse(p.contains("m1"));
    }
}
