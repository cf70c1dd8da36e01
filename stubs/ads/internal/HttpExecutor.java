package ads.internal;

import java.io.IOException;
import java.util.Map;

/** Stand-in for the HTTP library's low-level stack that sends one request. */
public interface HttpExecutor {
    RawHttpResponse executeRequest(NetRequest<?> request, Map<String, String> extraHeaders) throws IOException;
}
