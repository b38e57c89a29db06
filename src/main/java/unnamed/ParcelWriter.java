/*
 * Writes a Parcelable into a Parcel with writeTypedObject and no write flags, which also records
 * whether the value is null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    private ParcelWriter() {}

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        parcel.writeTypedObject(value, 0);
    }
}
