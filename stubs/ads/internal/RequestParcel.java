package ads.internal;

/** Stand-in for the ad SDK's request parcel. */
public interface RequestParcel {
}
