/*
 * Robolectric tests for TypedHolder, each built around a different object: a dialog fragment, a
 * media session state, an audio renderer, a coded output, an action menu view or a cascading
 * popup. Each test builds that object by hand, calls one or two TypedHolder methods, then checks
 * the object, a recorded list, the Robolectric log or the main looper. Tests that post to the main
 * looper idle it themselves, so the posted work has run before the asserts look at it.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderViewTest {
    /**
     * Application context from Robolectric, used to build the dialog, the views and the media
     * session.
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void dialogContentOnlyForViewWithoutParent() {
        DialogFragment f = new DialogFragment();
        f.showsDialog = true;
        f.dialog = new Dialog(ctx);
        f.view = new View(ctx);
        TypedHolder h = new TypedHolder(0, f);
        h.onDialogReady(new ViewOwner() {});
        assertNotNull(f.view.getParent());
        // The first call put the parentless view into the dialog, so the view now has a parent and
        // a second call must throw.
        Exception e = assertThrows(IllegalStateException.class, () -> h.onDialogReady(new ViewOwner() {}));
        assertEquals("DialogFragment can not be attached to a container view", e.getMessage());
    }

    @Test
    public void mediaControllerOverSessionToken() {
        MediaSession.Token token = new MediaSession(ctx, "t").getSessionToken();
        TypedHolder h = new TypedHolder(ctx,
                new KindTriple(new SessionState(new MediaSessionCompat.Token(token)), null, null, 0));
        // The delegate's controller must report the same framework token that the compat token
        // wraps.
        assertEquals(token, ((ControllerApi29) h.delegate).controller.getSessionToken());
    }

    @Test
    public void audioSinkErrorPostedOnlyWithHandler() {
        List<Exception> got = new ArrayList<>();
        Exception e = new Exception("sink");
        // With a null handler, nothing is posted to the listener.
        new TypedHolder(0, new CodecAudioRenderer(new AudioEvents(null, got::add))).onAudioSinkError(e);
        new TypedHolder(0, new CodecAudioRenderer(
                new AudioEvents(new Handler(Looper.getMainLooper()), got::add))).onAudioSinkError(e);
        // The error for the renderer with a handler reaches the listener only once the main looper
        // runs the posted task.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(e), got);
        // Two entries appear under the renderer's tag, and the first one carries the exception.
        assertEquals(2, ShadowLog.getLogsForTag("MediaCodecAudioRenderer").size());
        assertSame(e, ShadowLog.getLogsForTag("MediaCodecAudioRenderer").get(0).throwable);
    }

    @Test
    public void groupWriteThroughLinkedOutput() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutput output = new CodedOutput(out);
        TypedHolder h = new TypedHolder(output);
        // Building the holder links it into the output as its writer.
        assertSame(h, output.writer);
        h.writeTo(5, new ProtoMessage() {}, (m, w) -> out.write(w == h ? 7 : 0));
        // These are protobuf group tags for field 5: the start tag is (5 << 3) | 3 = 43 and the
        // end tag is (5 << 3) | 4 = 44. The 7 between them shows that the message writer was
        // handed the holder itself.
        assertArrayEquals(new byte[] {43, 7, 44}, out.toByteArray());
        // A null output fails at once, with the parameter name as the message.
        Exception e = assertThrows(NullPointerException.class, () -> new TypedHolder((CodedOutput) null));
        assertEquals("output", e.getMessage());
    }

    @Test
    public void menuVisibleAndItemSelected() {
        MenuModel menu = new MenuModel();
        MenuItem item = new RoboMenuItem();
        List<Object> seen = new ArrayList<>();
        ActionMenuView v = new ActionMenuView();
        TypedHolder h = new TypedHolder(0, v);
        // With no callback set, notifying does nothing and selection reports false.
        h.notifyVisible(menu);
        assertFalse(h.onMenuItemSelected(menu, item));
        v.menuCallback = new MenuCallback() {
            public boolean onMenuItemSelected(MenuModel m, MenuItem it) { return false; }
            public void notifyVisible(MenuModel m) { seen.add(m); }
        };
        h.notifyVisible(menu);
        assertEquals(Arrays.asList(menu), seen);

        Toolbar t = new Toolbar();
        v.menuItemClickListener = new ToolbarMenuBridge(t);
        // The bridged toolbar has no item listener yet, so selection is still false.
        assertFalse(h.onMenuItemSelected(menu, item));
        ToolbarActionBar bar = new ToolbarActionBar();
        // The proxy stands in for onMenuItemSelected(featureId, item). It returns true only for
        // this item and records the feature id, which the last assert expects to be 0.
        bar.windowCallback = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Window.Callback.class}, (p, m, a) -> a[1] == item && seen.add(a[0]));
        t.menuItemClickListener = new ToolbarMenuListenerImpl(bar);
        assertTrue(h.onMenuItemSelected(menu, item));
        t.menuHostHelper.providers.add(it -> it == item);
        // A provider that claims the item answers before the window callback is reached, so seen
        // gains nothing more.
        assertTrue(h.onMenuItemSelected(menu, item));
        assertEquals(Arrays.asList(menu, 0), seen);
    }

    @Test
    public void hoverOpensSubmenuAfterDelayUnlessCancelled() {
        MenuModel a = new MenuModel(), b = new MenuModel(), c = new MenuModel(), d = new MenuModel();
        ShownMenu sa = new ShownMenu(a), sb = new ShownMenu(b);
        CascadingPopup popup = new CascadingPopup(new Handler(Looper.getMainLooper()));
        popup.shownMenus.addAll(Arrays.asList(sa, sb, new ShownMenu(c)));
        TypedHolder h = new TypedHolder(0, popup);
        MenuItemModel item = new MenuItemModel();
        item.subMenu = d;
        List<Object> ran = new ArrayList<>();

        h.postDelayedDispatch(b, item);
        // The runnable is posted under token a for time 0, so any idle runs it unless it is
        // removed first.
        popup.handler.postAtTime(() -> ran.add(a), a, 0);
        // The later ran assert shows that onMenuItemAction(b, null) leaves the runnable under
        // token a in place.
        h.onMenuItemAction(b, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Arrays.asList(a), ran);
        // A dispatch for a menu that is not shown changes nothing, and the list keeps its three
        // entries.
        h.postDelayedDispatch(new MenuModel(), item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(3, popup.shownMenus.size());

        h.postDelayedDispatch(b, item);
        // The dispatch fires at 200 ms: nothing has changed at 199 ms, and the submenu appears one
        // millisecond later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(3, popup.shownMenus.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // Menus up to and including b stay, and the entry after b becomes a shown d, so the size
        // stays 3.
        assertEquals(Arrays.asList(sa, sb), popup.shownMenus.subList(0, 2));
        assertSame(d, popup.shownMenus.get(2).menu);
        assertEquals(3, popup.shownMenus.size());
    }
}
