package ads.internal;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/** Stand-in for the HTTP library's raw response. */
public class RawHttpResponse {
    public int statusCode;
    public List<HttpHeader> headers = Collections.emptyList();
    public InputStream content;
    public int contentLength;

    public List<HttpHeader> getHeaders() {
        return headers;
    }

    public InputStream getContent() {
        return content;
    }

    public int getContentLength() {
        return contentLength;
    }
}
