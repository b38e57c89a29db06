package unnamed;

/** The Cast session type the session listener is registered for. */
public final class ActiveCastSession {
}
