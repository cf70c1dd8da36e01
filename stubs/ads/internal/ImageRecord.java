package ads.internal;

/** Stand-in for the ad SDK's image holder: its state (here the record itself) is guarded by its lock. */
public class ImageRecord {
    public final Object lock = new Object();
    public MediaPayload image;

    public static Object getLock(ImageRecord record) {
        return record.lock;
    }

    public static ImageRecord getState(ImageRecord record) {
        return record;
    }
}
