/*
 * Receives the result when a connection attempt fails.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionReportCallback {
    void onConnectionFailed(ConnectionResult result);
}
