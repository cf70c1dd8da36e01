/*
 * Binder interface that reports a request's outcome, failure or success, together with its
 * listener.
 */
package ads.internal;

import android.os.IInterface;

public interface RequestCallback extends IInterface {
    void onRequestFailed(RequestParcel request, RequestListener listener);

    void onRequestSucceeded(RequestParcel request, RequestListener listener);
}
