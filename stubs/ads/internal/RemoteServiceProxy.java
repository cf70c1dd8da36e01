package ads.internal;

import android.os.IBinder;

/** Stand-in for the remote-call library's proxy of its service. */
public class RemoteServiceProxy extends ProxyBase implements RemoteService {
    public RemoteServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
