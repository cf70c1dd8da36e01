package ads.internal;

/** Stand-in for the HTTP library's network error. */
public class NetworkRequestError extends RequestError {
}
