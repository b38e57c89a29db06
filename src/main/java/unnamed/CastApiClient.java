/*
 * Holds a Cast client's volatile connection flag and the launch task still waiting for an answer,
 * which is guarded by launchLock.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public class CastApiClient {
    public final Object launchLock = new Object();
    public TaskSource pendingLaunch;
    public volatile boolean connected;

    public void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("Not connected to device");
        }
    }

    /**
     * Must only run while a launch is pending. It fails that task with a CancellationException
     * naming the status code, then clears the slot.
     */
    public void failPendingLaunch(int statusCode) {
        synchronized (launchLock) {
            pendingLaunch.completeExceptionally(new CancellationException("Cast status " + statusCode));
            pendingLaunch = null;
        }
    }
}
