package ads.internal;

/** Stand-in for the ad SDK's ad web view, which hosts the ad's video. */
public interface AdWebView extends AdVideoHost {
}
