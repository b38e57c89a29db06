/*
 * On attach, the factory is bound to the view type string, so Dart code that embeds that type gets
 * its views from it; detaching does nothing.
 */
package unnamed;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/** Registers the Cast button view factory. */
public final class CastChannelPlugin implements FlutterPlugin {
    public static final String VIEW_TYPE = "com.norvozo.google_cast.cast_button";

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        binding.getPlatformViewRegistry().registerViewFactory(VIEW_TYPE, new CastPlatformViewFactory(null));
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    }
}
