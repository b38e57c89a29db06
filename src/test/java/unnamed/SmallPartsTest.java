/*
 * Tests small helpers under Robolectric: ListenerSet queuing, flushing and release; a Gson date
 * adapter factory; a shared Pipe; a delegating wrapper and TagValue; insets dispatch; transition
 * alpha and a visibility listener; and an attach listener that records activities by window token.
 * ListenerSet notifications are posted to the main looper, so assertions on them follow an idle of
 * that looper.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import java.nio.channels.Pipe;
import java.sql.Timestamp;
import java.util.*;
import java.util.concurrent.CopyOnWriteArraySet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    /**
     * JUnit makes a new instance per test, so each test starts with an empty log.
     */
    List<String> log = new ArrayList<>();

    /**
     * Builds a set whose iteration-finished callback logs each listener with the flags it
     * received, as in "A{3, 5}".
     */
    ListenerSet notifying() {
        return new ListenerSet(new CopyOnWriteArraySet(), Looper.getMainLooper(), Thread.currentThread(),
                new Clock(), (l, f) -> log.add(l + "" + f), true);
    }

    @Test
    public void listenerSetDelivery() throws Exception {
        ListenerSet set = new ListenerSet(Thread.currentThread());
        set.add("A");
        set.add("B");
        // Adding A again leaves a single entry, since the outer event reaches A and B once each.
        set.add("A");
        boolean[] nested = {false};
        set.enqueueAndFlush(3, l -> {
            log.add("outer" + l);
            if (!nested[0]) {
                nested[0] = true;
                // An event enqueued during a flush is delivered only after the current event has
                // reached every listener.
                set.enqueueAndFlush(4, m -> log.add("nested" + m));
            }
        });
        assertEquals(List.of("outerA", "outerB", "nestedA", "nestedB"), log);
        assertThrows(NullPointerException.class, () -> set.add(null));
        Exception[] err = {null};
        Thread t = new Thread(() -> {
            try {
                set.flushEvents();
            } catch (Exception e) {
                err[0] = e;
            }
        });
        t.start();
        t.join();
        // Flushing from a thread other than the one given at construction throws
        // IllegalStateException.
        assertTrue(err[0] instanceof IllegalStateException);

        log.clear();
        ListenerSet n = notifying();
        n.add("A");
        n.enqueueEvent(3, l -> {});
        n.enqueueEvent(5, l -> {});
        // Events 3 and 5 flushed together are reported once, as one flag set.
        n.flushEvents();
        shadowOf(Looper.getMainLooper()).idle();
        n.enqueueAndFlush(7, l -> {});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("A{3, 5}", "A{7}"), log);
    }

    @Test
    public void listenerSetShutdown() {
        ListenerSet set = notifying();
        set.add("A");
        set.enqueueAndFlush(2, l -> {});
        set.release();
        // The set has been released, so C is not added. The A{2} notification still appears once
        // the looper idles.
        set.add("C");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("A{2}"), log);
        assertEquals(0, set.listeners.size());
    }

    @Test
    public void dateJson() {
        TimeZone tz = TimeZone.getDefault();
        // Forcing UTC makes the formatted text predictable, and finally restores the zone so later
        // tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            DateTypeAdapterFactory f = new DateTypeAdapterFactory();
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(f).create();
            String json = gson.toJson(new Date(1704207845000L));
            // Some formatters put a narrow no-break space before PM, so it is replaced with a
            // plain space before comparing.
            assertEquals("\"Jan 2, 2024, 3:04:05 PM\"", json.replace('\u202f', ' '));
            assertEquals(1704207845000L, gson.fromJson(json, Date.class).getTime());
            assertThrows(JsonSyntaxException.class, () -> gson.fromJson("\"not a date\"", Date.class));
            // The factory returns null for Timestamp, leaving that subclass to other adapters.
            assertNull(f.create(gson, TypeToken.get(Timestamp.class)));
        } finally {
            TimeZone.setDefault(tz);
        }
    }

    @Test
    public void smallValues() {
        Object pipe = DefaultPipeHolder.DEFAULT.get();
        assertTrue(pipe instanceof Pipe);
        // DEFAULT hands back the same Pipe on every get.
        assertSame(pipe, DefaultPipeHolder.DEFAULT.get());
        WrapperDelegate d = new WrapperDelegate() {};
        assertSame(d, new DelegatingWrapper(d).delegate);
        TagValue a = new TagValue("a");
        assertEquals(new TagValue("a"), a);
        assertEquals("a".hashCode(), a.hashCode());
        assertEquals("a", a.toString());
        // Equality, hash and toString all follow the wrapped string, and null is rejected.
        assertThrows(NullPointerException.class, () -> new TagValue(null));
    }

    @Test
    public void views() {
        View view = new View(RuntimeEnvironment.getApplication());
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build();
        view.setOnApplyWindowInsetsListener((v, i) -> i.equals(insets) ? WindowInsets.CONSUMED : i);
        // applyWindowInsets goes through the view's own listener and returns what that listener
        // gives back.
        assertSame(WindowInsets.CONSUMED, InsetsDispatcher.applyWindowInsets(view, insets));

        new TransitionAlphaAccess().setAlphaCompat(view, 0.5f);
        assertEquals(0.5f, new TransitionAlphaAccess().getAlphaCompat(view), 0f);
        // setAlphaCompat changes the value getAlphaCompat reads, but not view.getAlpha.
        assertEquals(1f, view.getAlpha(), 0f);

        View shown = new View(RuntimeEnvironment.getApplication());
        shown.setVisibility(View.INVISIBLE);
        TransitionBase t = new TransitionBase();
        ViewVisibilityListener l = new ViewVisibilityListener(view, new ArrayList(List.of(shown)));
        t.addListener(l);
        l.onTransitionStart(t);
        // At transition start the listener stays registered.
        assertEquals(List.of(l), t.listeners);
        l.onTransitionEnd(t);
        // At transition end the given view becomes GONE, the listed views become VISIBLE, and the
        // listener removes itself.
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertTrue(t.listeners.isEmpty());
    }

    @Test
    public void windowToken() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // noToken is only created, not set up, and the registry later holds a alone.
        Activity noToken = Robolectric.buildActivity(Activity.class).create().get();
        TokenRegistry reg = new TokenRegistry();
        FrameLayout root = new FrameLayout(a);
        a.setContentView(root);
        View v = new View(a);
        View w = new View(a);
        v.addOnAttachStateChangeListener(new WindowAttachListener(reg, a));
        w.addOnAttachStateChangeListener(new WindowAttachListener(reg, noToken));
        root.addView(v);
        root.addView(w);
        assertEquals(Map.of(a.getWindow().getAttributes().token, a), reg.activities);
        reg.activities.clear();
        root.removeView(v);
        // After clearing, a second attach of v records nothing.
        root.addView(v);
        assertTrue(reg.activities.isEmpty());
        assertThrows(NullPointerException.class, () -> new WindowAttachListener(null, a));
    }
}
