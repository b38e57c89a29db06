/*
 * Receives the Play services ConnectionResult of a failed connection.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface FailureListener {
    void onConnectionFailed(ConnectionResult result);
}
