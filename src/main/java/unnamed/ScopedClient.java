/*
 * BaseClient subclass that carries the set of scopes given at construction.
 */
package unnamed;

import java.util.Set;

public abstract class ScopedClient extends BaseClient {
    public final Set scopes;

    ScopedClient(Set scopes) {
        this.scopes = scopes;
    }
}
