/*
 * Callbacks for a WebView whose renderer process becomes responsive or unresponsive.
 */
package unnamed;

import android.webkit.WebView;

public interface RendererClient {
    void onRenderProcessResponsive(WebView view, RendererProcess process);

    void onRenderProcessUnresponsive(WebView view, RendererProcess process);
}
