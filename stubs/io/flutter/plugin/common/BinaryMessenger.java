// Stand-in for Flutter's BinaryMessenger: handlers take decoded calls, no bytes are exchanged.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
