package ads.internal;

/** Stand-in for the HTTP library's auth failure error. */
public class AuthRequestError extends RequestError {
    public AuthRequestError(ResponseData response) {
        super(response);
    }
}
