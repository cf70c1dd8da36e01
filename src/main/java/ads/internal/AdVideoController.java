/*
 * Manages the lifecycle of an optional video underlay view inside a container: destroy tears it
 * down and detaches it, pause forwards to it, and the getter exposes it. Every method must run on
 * the UI thread. After destroy the field is null, so later pause calls do nothing and the getter
 * returns null.
 */
package ads.internal;

import android.content.Context;
import android.view.ViewGroup;

@AdsComponent
public final class AdVideoController {
    public final Context applicationContext;
    public final ViewGroup container;
    public final AdVideoHost delegate;
    public AdVideoUnderlay underlay;

    public AdVideoController(Context context, ViewGroup viewGroup, AdWebView webView) {
        // Falls back to the given context when it reports no application context.
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.container = viewGroup;
        this.delegate = webView;
        this.underlay = null;
    }

    public final void destroy() {
        AdUtils.checkMainThread("onDestroy must be called from the UI thread.");
        if (this.underlay != null) {
            this.underlay.destroy();
            this.container.removeView(this.underlay);
            this.underlay = null;
        }
    }

    public final void pause() {
        AdUtils.checkMainThread("onPause must be called from the UI thread.");
        if (this.underlay != null) {
            this.underlay.pause();
        }
    }

    public final AdVideoUnderlay getAdVideoUnderlay() {
        AdUtils.checkMainThread("getAdVideoUnderlay must be called from the UI thread.");
        return this.underlay;
    }
}
