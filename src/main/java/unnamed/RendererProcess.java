/*
 * Wraps the WebView renderer boundary object that PeerFactory hands it for kind 1.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

public class RendererProcess {
    public final WebViewRendererBoundaryInterface boundary;

    RendererProcess(WebViewRendererBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
