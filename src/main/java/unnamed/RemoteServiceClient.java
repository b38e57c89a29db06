/*
 * Keeps the proxy for a bound Android service. The proxy is built by the subclass's createService
 * when the service connects and cleared when it disconnects; getService throws while no proxy is
 * set.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class RemoteServiceClient implements ServiceConnection {
    public volatile ServiceProxy service;

    public ServiceProxy getService() {
        // Reads the volatile field once, so the null check and the return see the same value.
        ServiceProxy current = service;
        if (current == null) {
            throw new IllegalStateException("Not connected");
        }
        return current;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = createService(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public abstract ServiceProxy createService(IBinder binder);
}
