package unnamed;

/** Returned by a suspend function that will resume its continuation later. */
public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
