package unnamed;

/** The receiving side of a producer's channel. */
public interface MessageChannel {
    Object tryReceive();

    QueueIterator iterator();

    Object receiveCatching(ReceiveContinuation continuation);
}
