package ads.internal;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the HTTP library's network base; it makes no retries. */
public abstract class BaseHttpStack {
    public static boolean debugEnabled;
    public final HttpExecutor httpExecutor;

    public BaseHttpStack(HttpExecutor httpExecutor) {
        this.httpExecutor = httpExecutor;
    }

    public abstract ResponseData performRequest(NetRequest<?> request);

    /** Throws error: the stand-in has no retries left to give. */
    public static void retryOrThrow(String reason, NetRequest<?> request, RequestError error) throws RequestError {
        throw error;
    }

    public byte[] readBytes(InputStream stream, int length) throws IOException {
        return stream.readAllBytes();
    }
}
