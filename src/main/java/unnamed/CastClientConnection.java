/*
 * A scoped client for the Cast device controller: binders are wrapped as CastServiceProxy
 * instances, and remote-service requests only store their scopes.
 */
package unnamed;

import android.os.IBinder;

import java.util.Set;

public class CastClientConnection extends ScopedClient {
    public Set requestedScopes;

    public CastClientConnection(Set scopes) {
        super(scopes);
    }

    @Override
    public ServiceProxy createService(IBinder binder) {
        return new CastServiceProxy(binder);
    }

    // No service broker here: the request is only recorded.
    @Override
    public void getRemoteService(Object accountAccessor, Set scopes) {
        requestedScopes = scopes;
    }
}
