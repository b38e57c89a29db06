// Stand-in for the support library's MediaSessionCompat: its Token, which wraps a framework session token.
package android.support.v4.media.session;

public class MediaSessionCompat {
    public static class Token {
        public final Object inner;

        public Token(Object inner) {
            this.inner = inner;
        }
    }
}
