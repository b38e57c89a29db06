package unnamed;

/** The sending side of a producer's channel. */
public interface ProducingScope {
    Object send(Resumable continuation, Object element);

    Object trySend(Object element);
}
