// Stand-in for the WebView support library's renderer-client boundary interface.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewRendererClientBoundaryInterface {
    void onRendererUnresponsive(WebView view, InvocationHandler renderer);

    void onRendererResponsive(WebView view, InvocationHandler renderer);

    String[] getSupportedFeatures();
}
