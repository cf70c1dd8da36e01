package ads.internal;

import android.content.Context;

/** Stand-in for the ad SDK's remote HTTP assets cache client. */
public class HttpAssetsCacheClient {
    public final Context context;
    public HttpAssetsCacheConnection connection;

    public HttpAssetsCacheClient(Context context) {
        this.context = context;
    }
}
