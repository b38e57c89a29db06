/*
 * Receives status changes and error codes as plain integers.
 */
package unnamed;

public interface StatusCallback {
    void onStatusChanged(int status);

    void onError(int code);
}
