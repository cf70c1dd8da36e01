package ads.internal;

/** Stand-in for the HTTP library's request error; response is the reply it came with, if any. */
public class RequestError extends Exception {
    public ResponseData response;

    public RequestError() {
    }

    public RequestError(String message) {
        super(message);
    }

    public RequestError(ResponseData response) {
        this.response = response;
    }
}
