// Stand-in for the support library's MediaSessionCompat.Token: wraps a framework session token.
package android.support.v4.media.session;

public class MediaSessionCompat$Token {
    public final Object inner;

    public MediaSessionCompat$Token(Object inner) {
        this.inner = inner;
    }
}
