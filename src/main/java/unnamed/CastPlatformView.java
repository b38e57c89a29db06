/*
 * Exposes a MediaRouteButton, built with the view's context, as a Flutter platform view; dispose
 * does nothing.
 */
package unnamed;

import android.app.MediaRouteButton;
import android.content.Context;
import android.view.View;

import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

/** The Cast button: the framework's media-route button. */
public final class CastPlatformView implements PlatformView {
    private final MediaRouteButton button;

    public CastPlatformView(Context context, int viewId, Map args) {
        button = new MediaRouteButton(context);
    }

    @Override
    public View getView() {
        return button;
    }

    @Override
    public void dispose() {
    }
}
