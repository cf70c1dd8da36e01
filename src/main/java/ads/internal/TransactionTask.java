/*
 * Remote-call task that hands a request id and a callback to the owner's service, and passes null
 * to the callback if the call fails.
 */
package ads.internal;

import android.os.Parcel;
import android.os.RemoteException;

public final class TransactionTask extends RemoteCaller.Task {
    public final RemoteCaller owner;
    public final String requestId;
    public final RemoteCaller.Callback callback;

    public TransactionTask(RemoteCaller owner, String requestId, RemoteCaller.Callback callback) {
        owner.super(true);
        this.owner = owner;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override // ads.internal.RemoteCaller.Task
    public final void sendRequest() throws RemoteException {
        // The owner's service must be a RemoteServiceProxy, or this cast throws
        // ClassCastException.
        ProxyBase proxy = (RemoteServiceProxy) this.owner.service;
        // The string is written before the callback, and the receiving side must read them in the
        // same order.
        Parcel parcel = proxy.obtainRequest();
        parcel.writeString(requestId);
        ParcelHelper.writeInterface(parcel, callback);
        // transaction code 6 carries the request id and the callback
        proxy.transact(6, parcel);
    }

    @Override // ads.internal.RemoteCaller.Task
    public final void onFailure() {
        // Callbacks must accept null, which here means the request failed.
        this.callback.onResult(null);
    }
}
