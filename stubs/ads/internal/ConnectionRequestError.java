package ads.internal;

/** Stand-in for the HTTP library's no-connection error. */
public class ConnectionRequestError extends RequestError {
    public ConnectionRequestError(Throwable cause) {
        initCause(cause);
    }
}
