/*
 * Mutable WebView settings: extra request headers plus JavaScript and DOM storage switches.
 */
package unnamed;

import java.util.Map;

public class WebViewOptions {
    public Map headers;
    public boolean enableJavaScript;
    public boolean enableDomStorage;
}
