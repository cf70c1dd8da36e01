package ads.internal;

import android.os.IInterface;
import android.os.Parcel;

/** Stand-in for the remote-call library's parcel helper. */
public final class ParcelHelper {
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
