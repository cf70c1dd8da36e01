package ads.internal;

/** Stand-in for the remote-call library's service interface. */
public interface RemoteService {
}
