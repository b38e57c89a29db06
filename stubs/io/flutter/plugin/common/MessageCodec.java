// Stand-in for Flutter's MessageCodec: nothing is encoded here.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
