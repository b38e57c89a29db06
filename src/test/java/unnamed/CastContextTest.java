/*
 * Robolectric tests for the Cast context channel. They set the shared instance from Dart
 * arguments, reconfigure it, fail without an app id, and remove listeners when the activity is
 * destroyed. A second test checks the Cast button platform view.
 */
package unnamed;

import static com.cynelio.android.AppStartTest.args;
import static com.cynelio.android.AppStartTest.send;
import static org.junit.Assert.*;

import android.app.Application;
import android.app.MediaRouteButton;
import com.cynelio.android.MainActivity;
import com.norvozo.google_cast.GoogleCastOptionsProvider;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CastContextTest {
    static final String CH = "com.norvozo.google_cast.context";

    @Test
    public void castContextSetupAndTeardown() {
        Application app = RuntimeEnvironment.getApplication();
        // Static state is reset so the test starts with no shared instance and no options,
        // whatever ran before it.
        CastContextHolder.sharedInstance = null;
        GoogleCastOptionsProvider.castOptions = null;
        assertNull(new GoogleCastOptionsProvider().getAdditionalSessionProviders(app));
        // Before setSharedInstance, getting the instance fails because the options were never set.
        assertTrue(assertThrows(IllegalStateException.class, () -> CastContextHolder.getSharedInstance(app))
                .getMessage().contains("lateinit property options"));
        var ac = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = ac.get();
        HashMap args = args("appId", "CC1AD845", "logLevel", "verbose", "stopCastingOnAppTerminated", true);
        assertEquals("success(true)", send(a, CH, "setSharedInstance", args));
        assertTrue(GoogleCastOptionsProvider.stopCastingOnAppTerminated);
        CastContextHolder holder = CastContextHolder.getSharedInstance(app);
        assertEquals("CC1AD845", holder.castOptions.receiverApplicationId);
        GoogleCastPlugin plugin = (GoogleCastPlugin) a.getFlutterEngine().getPlugins().get(GoogleCastPlugin.class);
        // Setup registers the plugin's session listener for ActiveCastSession events.
        assertEquals(ActiveCastSession.class, holder.sessionManager.listeners.get(plugin.sessionManagerMethodChannel));
        args.put("appId", "B2");
        // A flag value that is not a boolean is read as false.
        args.put("stopCastingOnAppTerminated", "yes");
        assertEquals("success(true)", send(a, CH, "setSharedInstance", args));
        assertFalse(GoogleCastOptionsProvider.stopCastingOnAppTerminated);
        assertEquals("B2", GoogleCastOptionsProvider.castOptions.receiverApplicationId);
        // A second call updates the options but keeps the same holder and a single listener.
        assertSame(holder, CastContextHolder.getSharedInstance(app));
        assertEquals(1, holder.sessionManager.listeners.size());
        args.remove("appId");
        // Without appId, initialization fails with CAST_ERROR and a message prefix.
        assertTrue(send(a, CH, "setSharedInstance", args).startsWith("error(CAST_ERROR, Failed to initialize Cast context: "));
        // init is not a method this channel handles.
        assertEquals("notImplemented", send(a, CH, "init", args));
        ac.pause().stop().destroy();
        // Destroying the activity removes the session listener.
        assertTrue(holder.sessionManager.listeners.isEmpty());
        // Once detached, the channel no longer handles setSharedInstance.
        assertEquals("notImplemented", send(a, CH, "setSharedInstance", args));
    }

    @Test
    public void castButtonView() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The factory registered under VIEW_TYPE creates a MediaRouteButton view.
        assertTrue(a.getFlutterEngine().getPlatformViewRegistry().getFactory(CastChannelPlugin.VIEW_TYPE)
                .create(a, 1, null).getView() instanceof MediaRouteButton);
    }
}
