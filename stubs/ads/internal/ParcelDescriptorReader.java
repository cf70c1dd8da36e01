package ads.internal;

import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/** Stand-in for the ad SDK's reader of a parcel sent through a file descriptor; it reads nothing. */
public class ParcelDescriptorReader {
    public ParcelDescriptorReader(ParcelFileDescriptor descriptor) {
    }

    public <T> T read(Parcelable.Creator<T> creator) {
        return null;
    }
}
