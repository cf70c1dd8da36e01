package ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the remote-call library's service client: it holds the bound service. */
public class RemoteCaller {
    public RemoteService service;

    /** Stand-in for its result callback, passed to the service as a binder. */
    public interface Callback extends IInterface {
        void onResult(Object result);
    }

    /** Stand-in for its task that sends one request to the service. */
    public abstract class Task {
        public Task(boolean flag) {
        }

        public abstract void sendRequest() throws RemoteException;

        public abstract void onFailure();
    }
}
