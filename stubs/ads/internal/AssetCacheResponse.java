package ads.internal;

import android.os.Parcelable;

/** Stand-in for the ad SDK's remote assets cache response (no parcel is ever read into it here). */
public class AssetCacheResponse {
    public static final Parcelable.Creator<AssetCacheResponse> CREATOR = null;
    public boolean failed;
    public String errorMessage;
    public String[] headerNames;
    public String[] headerValues;
    public int statusCode;
    public byte[] data;
    public boolean notModified;
    public long networkTimeMs;
}
