package unnamed;

public final class ListenerHolder {
    public final Object listener;
    public boolean released;
    public boolean needsNotify;
    public FlagSetBuilder flagSet = new FlagSetBuilder();

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
