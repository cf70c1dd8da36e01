/*
 * Binder interface that keeps wrapped ad data by string key, receives load, show and dismiss
 * events, and can be destroyed.
 */
package ads.internal;

import android.os.IInterface;

public interface AdLoaderService extends IInterface {
    void destroy();

    WrappedObject getAdData(String key);

    void onDismiss(WrappedObject request);

    void onLoadResult(WrappedObject ad, int result);

    void onShow(WrappedObject ad);

    void putAdData(String key, WrappedObject data);
}
