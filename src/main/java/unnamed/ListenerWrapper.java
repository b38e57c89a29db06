package unnamed;

public class ListenerWrapper {
    public final Object listener;

    ListenerWrapper(Object listener) {
        this.listener = listener;
    }
}
