// Stand-in for the Cast SDK's LaunchOptions: only the relaunch flag the app sets, written to a parcel.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public class LaunchOptions implements Parcelable {
    public boolean relaunchIfRunning;

    public LaunchOptions() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(relaunchIfRunning ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
