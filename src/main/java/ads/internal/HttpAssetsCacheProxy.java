/*
 * Binder proxy for the remote HTTP assets cache service, bound through the interface descriptor
 * passed to BinderProxy.
 */
package ads.internal;

import android.os.IBinder;

public final class HttpAssetsCacheProxy extends BinderProxy implements IHttpAssetsCacheService {
    public HttpAssetsCacheProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheService");
    }
}
