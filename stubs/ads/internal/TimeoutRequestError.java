package ads.internal;

/** Stand-in for the HTTP library's timeout error. */
public class TimeoutRequestError extends RequestError {
}
