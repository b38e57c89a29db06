// Stand-in for the url_launcher plugin's WebViewActivity; it shows nothing.
package io.flutter.plugins.urllauncher;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
