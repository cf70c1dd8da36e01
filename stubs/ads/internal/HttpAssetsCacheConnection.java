package ads.internal;

import android.content.Context;
import android.os.Looper;

/** Stand-in for the ad SDK's connection to the remote assets cache: there is no service to reach, so it never connects. */
public class HttpAssetsCacheConnection {
    public HttpAssetsCacheConnection(Context context, Looper looper, CacheConnectionCallbacks callbacks, CacheConnectionFailedListener failedListener) {
    }

    public void connect() {
    }
}
