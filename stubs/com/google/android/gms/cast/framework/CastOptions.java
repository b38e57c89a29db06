// Stand-in for the Cast SDK's CastOptions: keeps the receiver app id, the one option the app varies.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.List;

public class CastOptions {
    public static final CastMediaOptions DEFAULT_MEDIA_OPTIONS = new CastMediaOptions();
    public static final Object C = null;
    public static final Object D = null;

    public final String receiverApplicationId;

    /**
     * Only the receiver app id is kept; the library class also keeps the namespaces and launch
     * options.
     */
    public CastOptions(String receiverApplicationId, List<String> supportedNamespaces, boolean stopReceiverApplicationWhenEndingSession, LaunchOptions launchOptions, boolean resumeSavedSession, CastMediaOptions castMediaOptions, boolean enableReconnectionService, double volumeDelta, boolean b1, boolean b2, boolean b3, List<String> extra, boolean b4, boolean b5, Object c, Object d) {
        this.receiverApplicationId = receiverApplicationId;
    }
}
