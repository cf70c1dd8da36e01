/*
 * Performs an HTTP request in two stages. Cacheable requests with method value 0 whose URL matches
 * a flag pattern first ask a remote assets cache over a service connection, with a timeout taken
 * from a flag. A usable answer is returned directly, while a failed lookup or an unusable answer
 * falls through to the network. The network stage sends conditional headers from the request's
 * cache entry, merges cached data into 304 replies and maps other codes to typed errors, looping
 * whenever retryOrThrow allows another attempt.
 */
package ads.internal;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

@AdsComponent
public final class GmsCoreHttpStack extends BaseHttpStack {
    public final Context context;

    public GmsCoreHttpStack(Context context, HttpExecutor httpExecutor) {
        super(httpExecutor);
        this.context = context;
    }

    @Override // ads.internal.BaseHttpStack
    public final ResponseData performRequest(NetRequest<?> request) {
        try {
            // Both conditions must hold before the remote cache is tried; any other request goes
            // straight to the network loop.
            if (request.cacheable && request.method == 0) {
                String url = request.url;
                Flag<String> urlPatternFlag = Flags.gmsCoreAssetUrlPattern;
                // Pattern.matches needs the whole URL to match the flag's regex, not just a part
                // of it, and the service must report at least version 13400000.
                if (Pattern.matches(AdsRegistry.instance.flags.get(urlPatternFlag), url)
                        && ServiceChecks.isServiceVersionAtLeast(this.context, 13400000)) {
                    HttpAssetsCacheClient cacheClient = new HttpAssetsCacheClient(this.context);
                    AssetRequest assetRequest = AssetRequest.fromRequest(request);
                    long cacheStartTime = AdsServices.instance.clock.now();
                    ResponseData cachedResponse = null;
                    // Leaving this block through break read skips parsing and leaves
                    // cachedResponse null, which sends the request on to the network.
                    read: {
                        ParcelFileDescriptor descriptor;
                        try {
                            ResultFuture connected = new ResultFuture<>();
                            // Both listeners are given the connected future, and the next steps
                            // wait on that future before the asset request is made.
                            CacheConnectionCallbacks callbacks = new CacheConnectionCallbacks(cacheClient, connected);
                            CacheConnectionFailedListener failedListener = new CacheConnectionFailedListener(cacheClient, connected);
                            cacheClient.connection = new HttpAssetsCacheConnection(cacheClient.context, AdsServices.instance.looperProvider.get(), callbacks, failedListener);
                            cacheClient.connection.connect();
                            // CacheRequestFunction runs only after connected completes, turning
                            // the connection into a request for this asset.
                            ObservableFuture requestFuture = AdUtils.transform(connected, new CacheRequestFunction(cacheClient, assetRequest), AdExecutors.defaultExecutor);
                            Flag<Integer> timeoutFlag = Flags.gmsCoreAssetTimeoutMillis;
                            ObservableFuture timedFuture = AdUtils.withTimeout(requestFuture, AdsRegistry.instance.flags.get(timeoutFlag).intValue(), TimeUnit.MILLISECONDS, AdExecutors.scheduledExecutor);
                            // The disconnect task is attached to the timed future, so it runs once
                            // that future completes, whether with a descriptor or with a failure.
                            timedFuture.addListener(new CacheDisconnectRunnable(cacheClient), AdExecutors.defaultExecutor);
                            descriptor = (ParcelFileDescriptor) timedFuture.get();
                        } catch (InterruptedException | ExecutionException e) {
                            // An interrupted or failed cache lookup is not reported to the caller;
                            // the request simply continues over the network.
                            break read;
                        } finally {
                            long elapsed = AdsServices.instance.clock.now() - cacheStartTime;
                            AdUtils.logDebug("Http assets remote cache took " + elapsed + "ms");
                        }
                        AssetCacheResponse cacheResponse = new ParcelDescriptorReader(descriptor).read(AssetCacheResponse.CREATOR);
                        if (cacheResponse != null) {
                            // A cache answer marked failed ends the whole request with its
                            // message, with no network fallback.
                            if (cacheResponse.failed) {
                                throw new RequestError(cacheResponse.errorMessage);
                            }
                            // Header names and values are paired by index, so unequal lengths make
                            // the answer unusable and the network is tried instead; a repeated
                            // name keeps its last value.
                            if (cacheResponse.headerNames.length == cacheResponse.headerValues.length) {
                                HashMap<String, String> headerMap = new HashMap<>();
                                for (int i = 0; i < cacheResponse.headerNames.length; i++) {
                                    headerMap.put(cacheResponse.headerNames[i], cacheResponse.headerValues[i]);
                                }
                                cachedResponse = new ResponseData(cacheResponse.statusCode, cacheResponse.data, headerMap, cacheResponse.notModified, cacheResponse.networkTimeMs);
                            }
                        }
                    }
                    if (cachedResponse != null) {
                        AdUtils.logDebug("Got gmscore asset response: " + request.url);
                        return cachedResponse;
                    }
                    AdUtils.logDebug("Failed to get gmscore asset response: " + request.url);
                }
            }
            // Set once outside the loop, so the network time in each ResponseData covers every
            // attempt; two attempts of 400 ms each report at least 800 ms.
            long startTime = SystemClock.elapsedRealtime();
            while (true) {
                // Reset on every attempt so the catch blocks see only this attempt's response and
                // body.
                RawHttpResponse httpResponse = null;
                byte[] content = null;
                List<HttpHeader> headers = Collections.emptyList();
                try {
                    CacheEntry requestCacheEntry = request.getCacheEntry();
                    Map<String, String> extraHeaders;
                    // Without a cache entry no conditional headers are sent. With one, an ETag
                    // becomes If-None-Match and a positive lastModified becomes If-Modified-Since,
                    // while a lastModified of 0 adds nothing.
                    if (requestCacheEntry == null) {
                        extraHeaders = Collections.emptyMap();
                    } else {
                        extraHeaders = new HashMap<>();
                        String etag = requestCacheEntry.etag;
                        if (etag != null) {
                            extraHeaders.put("If-None-Match", etag);
                        }
                        long lastModified = requestCacheEntry.lastModified;
                        if (lastModified > 0L) {
                            extraHeaders.put("If-Modified-Since", AdUtils.getHttpDateFormat().format(new Date(lastModified)));
                        }
                    }
                    httpResponse = httpExecutor.executeRequest(request, extraHeaders);
                    int statusCode = httpResponse.statusCode;
                    headers = httpResponse.getHeaders();
                    if (statusCode == 304) {
                        CacheEntry cacheEntry = request.getCacheEntry();
                        // A 304 with no cache entry returns no data, only the fresh headers.
                        if (cacheEntry == null) {
                            return new ResponseData(304, null, true, SystemClock.elapsedRealtime() - startTime, headers);
                        }
                        // Case-insensitive, so a cached 'etag' header counts as already present
                        // when the reply carries 'ETag'.
                        Set<String> headerNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
                        if (!headers.isEmpty()) {
                            for (HttpHeader header : headers) {
                                headerNames.add(header.name);
                            }
                        }
                        // Fresh headers come first, and a cached header is added only when the
                        // reply lacks that name: a reply with Date, plus cached Date and
                        // Content-Type, yields the fresh Date and the cached Content-Type.
                        List<HttpHeader> combinedHeaders = new ArrayList<>(headers);
                        List<HttpHeader> allResponseHeaders = cacheEntry.allResponseHeaders;
                        if (allResponseHeaders != null) {
                            if (!allResponseHeaders.isEmpty()) {
                                for (HttpHeader header : cacheEntry.allResponseHeaders) {
                                    if (!headerNames.contains(header.name)) {
                                        combinedHeaders.add(header);
                                    }
                                }
                            }
                        } else if (!cacheEntry.responseHeaders.isEmpty()) {
                            for (Map.Entry<String, String> headerEntry : cacheEntry.responseHeaders.entrySet()) {
                                if (!headerNames.contains(headerEntry.getKey())) {
                                    combinedHeaders.add(new HttpHeader(headerEntry.getKey(), headerEntry.getValue()));
                                }
                            }
                        }
                        return new ResponseData(304, cacheEntry.data, true, SystemClock.elapsedRealtime() - startTime, combinedHeaders);
                    }
                    InputStream stream = httpResponse.getContent();
                    if (stream != null) {
                        content = readBytes(stream, httpResponse.getContentLength());
                    } else {
                        content = new byte[0];
                    }
                    long lifetime = SystemClock.elapsedRealtime() - startTime;
                    // Logs every response when debugging is on, and otherwise only responses that
                    // took more than 3000 ms.
                    if (BaseHttpStack.debugEnabled || lifetime > 3000L) {
                        RequestLog.debug("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]", request, lifetime, content != null ? content.length : "null", statusCode, request.getRetryPolicy().retryCount);
                    }
                    if (statusCode < 200 || statusCode > 299) {
                        // Any code outside 200 to 299 goes to the IOException handler below, where
                        // httpResponse and content are both set.
                        throw new IOException();
                    }
                    return new ResponseData(statusCode, content, false, SystemClock.elapsedRealtime() - startTime, headers);
                } catch (SocketTimeoutException e) {
                    // If retryOrThrow returns rather than throwing, the loop sends the request
                    // again.
                    BaseHttpStack.retryOrThrow("socket", request, new TimeoutRequestError());
                } catch (MalformedURLException e) {
                    // A malformed URL is not retried and leaves as an unchecked exception.
                    throw new RuntimeException("Bad URL " + request.url, e);
                } catch (IOException e) {
                    if (httpResponse == null) {
                        // With no response at all, the connection itself failed, and this path
                        // does not retry.
                        throw new ConnectionRequestError(e);
                    }
                    int statusCode = httpResponse.statusCode;
                    RequestLog.error("Unexpected response code %d for %s", statusCode, request.url);
                    // A non-null body means a full response was read. 401 and 403 may be retried
                    // as auth errors, 400 to 499 become client errors and every other code becomes
                    // a server error, so 404 gives ClientRequestError and 302 gives
                    // ServerRequestError.
                    if (content != null) {
                        ResponseData response = new ResponseData(statusCode, content, false, SystemClock.elapsedRealtime() - startTime, headers);
                        if (statusCode != 401 && statusCode != 403) {
                            if (statusCode >= 400 && statusCode <= 499) {
                                throw new ClientRequestError(response);
                            }
                            if (statusCode >= 500 && statusCode <= 599) {
                                throw new ServerRequestError(response);
                            }
                            throw new ServerRequestError(response);
                        }
                        BaseHttpStack.retryOrThrow("auth", request, new AuthRequestError(response));
                    } else {
                        // A null body means the failure came after a response arrived but before
                        // its body was read, and it is handled as a retryable network error.
                        BaseHttpStack.retryOrThrow("network", request, new NetworkRequestError());
                    }
                }
            }
        } catch (Throwable throwable) {
            // Checked request errors thrown above leave unchanged without a throws clause; the
            // RuntimeException return type only lets the throw statement compile, since
            // sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
