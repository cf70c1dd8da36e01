package ads.internal;

/** Stand-in for the HTTP library's client error. */
public class ClientRequestError extends RequestError {
    public ClientRequestError(ResponseData response) {
        super(response);
    }
}
