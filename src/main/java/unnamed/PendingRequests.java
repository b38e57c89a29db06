/*
 * Holds one RequestMap of TaskSource values keyed by string, created eagerly.
 */
package unnamed;

public class PendingRequests {
    public final RequestMap requests = new RequestMap();
}
