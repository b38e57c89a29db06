// Stand-in for Play services' ConnectionResult: the status code only.
package com.google.android.gms.common;

public class ConnectionResult {
    public final int n;

    public ConnectionResult(int statusCode) {
        this.n = statusCode;
    }
}
