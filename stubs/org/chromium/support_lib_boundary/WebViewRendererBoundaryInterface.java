// Stand-in for the WebView support library's renderer boundary interface.
package org.chromium.support_lib_boundary;

public interface WebViewRendererBoundaryInterface extends IsomorphicObjectBoundaryInterface {
}
