package ads.internal;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Stand-in for the HTTP library's cache entry. */
public class CacheEntry {
    public String etag;
    public long lastModified;
    public List<HttpHeader> allResponseHeaders;
    public Map<String, String> responseHeaders = Collections.emptyMap();
    public byte[] data;
}
