package ads.internal;

import android.os.Parcel;

/**
 * Stand-in for the ad SDK's safe-parcel reader. A field header holds the id in its low 16 bits and
 * the size in its high 16 bits, or 0xFFFF there with the size in the next int.
 */
public final class ParcelReader {
    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    public static int readObjectEnd(Parcel parcel) {
        int size = size(parcel, parcel.readInt());
        return parcel.dataPosition() + size;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        // Size is read only to step past it; Play services' SafeParcelReader throws unless it is
        // 4.
        size(parcel, header);
        return parcel.readInt() != 0;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }
}
