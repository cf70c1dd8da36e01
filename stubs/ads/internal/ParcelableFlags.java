package ads.internal;

/** Stand-in for the ad SDK's parcelable holding three flags (fields 2, 3 and 4). */
public class ParcelableFlags {
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;

    public ParcelableFlags(boolean flag2, boolean flag3, boolean flag4) {
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
    }
}
