/*
 * Holds the CastChannelPlugin that created it. Both engine lifecycle hooks are empty, so attaching
 * or detaching changes no state here.
 */
package unnamed;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/** The Cast session listener; no session event reaches it here. */
public final class SessionManagerMethodChannel {
    public final CastChannelPlugin castChannelPlugin;

    public SessionManagerMethodChannel(CastChannelPlugin castChannelPlugin) {
        this.castChannelPlugin = castChannelPlugin;
    }

    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
    }

    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    }
}
