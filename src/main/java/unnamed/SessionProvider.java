package unnamed;

/** An extra Cast session provider; the app offers none. */
public abstract class SessionProvider {
}
