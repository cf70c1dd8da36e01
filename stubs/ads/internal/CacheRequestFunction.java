package ads.internal;

import java.util.function.Function;

/** Stand-in for the ad SDK's remote cache lookup: the stand-in cache holds nothing, so it yields no descriptor. */
public class CacheRequestFunction implements Function<Object, Object> {
    public CacheRequestFunction(HttpAssetsCacheClient client, AssetRequest request) {
    }

    @Override
    public Object apply(Object connected) {
        return null;
    }
}
