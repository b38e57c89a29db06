/*
 * Keeps a list of transition listeners. add and remove return this for chaining; duplicates are
 * allowed, and remove drops the first match.
 */
package unnamed;

import java.util.ArrayList;

public class TransitionBase {
    public final ArrayList listeners = new ArrayList();

    public TransitionBase addListener(TransitionCallback listener) {
        listeners.add(listener);
        return this;
    }

    public TransitionBase removeListener(TransitionCallback listener) {
        listeners.remove(listener);
        return this;
    }
}
