/*
 * Registers the Cast plug-in with a Flutter engine's plugin registry when the engine calls
 * registerWith.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new unnamed.GoogleCastPlugin());
    }
}
