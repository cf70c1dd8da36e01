package ads.internal;

/** Stand-in for the HTTP library's server error. */
public class ServerRequestError extends RequestError {
    public ServerRequestError(ResponseData response) {
        super(response);
    }
}
