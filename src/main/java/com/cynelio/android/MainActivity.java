/*
 * Bridges a Flutter method channel to Android's LoudnessEnhancer audio effect. "enable" creates or
 * reuses an effect for an audio session and sets its gain, and "disable" turns it off and releases
 * it. onDestroy releases whatever is still held. Both calls answer Dart with true or false instead
 * of an error.
 */
package com.cynelio.android;

import android.media.audiofx.LoudnessEnhancer;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MainActivity extends FlutterActivity {
  private final String channelName = "cynelio/audio_boost";
  /**
   * Effects are kept per audio session, so a repeated "enable" retunes the same instance instead
   * of creating another. Entries leave the map through "disable", and all of them when the activity
   * is destroyed.
   */
  private final Map<Integer, LoudnessEnhancer> effects = new LinkedHashMap<>();

  @Override
  public void configureFlutterEngine(FlutterEngine engine) {
    super.configureFlutterEngine(engine);
    MethodChannel channel =
        new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), channelName);
    channel.setMethodCallHandler(
        (call, result) -> {
          switch (call.method) {
            case "enable": {
              Integer sessionIdArg = call.argument("sessionId");
              // A missing sessionId falls back to 0, so all calls without it share the entry under
              // key 0.
              int sessionId = sessionIdArg != null ? sessionIdArg : 0;
              Integer gainArg = call.argument("gainmB");
              // setTargetGain takes millibels, so a gainmB of 600 asks for 6 dB; a missing value
              // gives 0.
              int gainmB = gainArg != null ? gainArg : 0;
              // Any failure while creating or tuning the effect is reported to Dart as false
              // rather than thrown.
              try {
                LoudnessEnhancer effect = effects.get(sessionId);
                if (effect == null) {
                  effect = new LoudnessEnhancer(sessionId);
                  effects.put(sessionId, effect);
                }
                effect.setTargetGain(gainmB);
                effect.setEnabled(true);
                result.success(true);
              } catch (Exception ex) {
                result.success(false);
              }
              break;
            }
            case "disable": {
              Integer sessionIdArg = call.argument("sessionId");
              int sessionId = sessionIdArg != null ? sessionIdArg : 0;
              try {
                LoudnessEnhancer effect = effects.get(sessionId);
                if (effect != null) {
                  effect.setEnabled(false);
                  effect.release();
                }
                // Removal runs even when no effect was stored, so disabling an unknown session
                // still answers true.
                effects.remove(sessionId);
                result.success(true);
              } catch (Exception ex) {
                result.success(false);
              }
              break;
            }
            default:
              result.notImplemented();
              break;
          }
        });
  }

  @Override
  protected void onDestroy() {
    // Effects hold native resources, so each one is released before the activity goes away.
    for (LoudnessEnhancer effect : effects.values()) {
      effect.release();
    }
    effects.clear();
    super.onDestroy();
  }
}
