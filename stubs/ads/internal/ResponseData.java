package ads.internal;

import java.util.List;
import java.util.Map;

/** Stand-in for the HTTP library's network response. */
public class ResponseData {
    public final int statusCode;
    public final byte[] data;
    public final boolean notModified;
    public final long networkTimeMs;
    public Map<String, String> headers;
    public List<HttpHeader> allHeaders;

    public ResponseData(int statusCode, byte[] data, Map<String, String> headers, boolean notModified, long networkTimeMs) {
        this(statusCode, data, notModified, networkTimeMs, (List<HttpHeader>) null);
        this.headers = headers;
    }

    public ResponseData(int statusCode, byte[] data, boolean notModified, long networkTimeMs, List<HttpHeader> allHeaders) {
        this.statusCode = statusCode;
        this.data = data;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
        this.allHeaders = allHeaders;
    }
}
