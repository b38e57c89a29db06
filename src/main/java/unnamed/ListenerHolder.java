/*
 * Wraps a listener with its release flag and the flags pending for the next flush. Equality and
 * hash code come from the listener alone, so a set of holders keeps one holder per listener.
 */
package unnamed;

public final class ListenerHolder {
    public final Object listener;
    public boolean released;
    public boolean needsNotify;
    public FlagSetBuilder flagSet = new FlagSetBuilder();

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListenerHolder && listener.equals(((ListenerHolder) other).listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
