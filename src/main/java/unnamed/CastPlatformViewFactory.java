/*
 * Turns each Flutter request for a native view into a CastPlatformView built from the context, the
 * view id and the creation arguments, and hands the message codec to the base factory.
 */
package unnamed;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public final class CastPlatformViewFactory extends PlatformViewFactory {
    public CastPlatformViewFactory(MessageCodec codec) {
        super(codec);
    }

    @Override
    public final PlatformView create(Context context, int viewId, Object args) {
        // The creation arguments are cast to Map without a check, so a non-map argument fails here
        // with ClassCastException.
        return new CastPlatformView(context, viewId, (Map) args);
    }
}
