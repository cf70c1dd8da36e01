/*
 * Rebuilds a ParcelableFlags from a parcel of id-tagged fields: it reads headers up to the
 * object's end offset, keeps the boolean fields with ids 2, 3 and 4, and skips all others. A field
 * that never appears stays false.
 */
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFlagsCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        boolean flag2 = false;
        boolean flag4 = false;
        boolean flag3 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            int fieldId = 65535 & header;
            // Example: a header whose low 16 bits are 3 fills flag3, while id 7 goes to skipField
            // and is passed over.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        flag4 = ParcelReader.readBoolean(parcel, header);
                    }
                } else {
                    flag3 = ParcelReader.readBoolean(parcel, header);
                }
            } else {
                flag2 = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The arguments go in the order flag2, flag3, flag4, matching ids 2, 3 and 4.
        return new ParcelableFlags(flag2, flag3, flag4);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ParcelableFlags[size];
    }
}
