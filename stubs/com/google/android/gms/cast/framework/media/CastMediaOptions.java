// Stand-in for the Cast SDK's CastMediaOptions (defaults only).
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
}
