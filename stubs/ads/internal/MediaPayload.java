package ads.internal;

/** Stand-in for the ad SDK's encoded media (bytes, MIME type, status). */
public class MediaPayload {
    public byte[] data;
    public String mimeType;
    public int status;
}
