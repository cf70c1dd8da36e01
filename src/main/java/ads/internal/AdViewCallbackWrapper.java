/*
 * Turns a binder result into an AdResult and forwards it, with a name, to the adapter listener
 * held inside the wrapped callback.
 */
package ads.internal;

import com.google.ads.mediation.AbstractAdViewAdapter;

@AdsComponent
public final class AdViewCallbackWrapper extends AdResultCallback {
    public final AdCallbackHost.Callback callbackRef;

    public AdViewCallbackWrapper(AdCallbackHost.Callback callback) {
        this.callbackRef = callback;
    }

    @Override // ads.internal.AdResultCallback
    public final void onResult(AdResultBinder binder, String name) {
        AdResult result = AdResult.from(binder);
        // callbackRef must be an AbstractAdViewAdapter.f whose b is an AdapterResultListener, or
        // these casts throw ClassCastException.
        AbstractAdViewAdapter.f adapterCallback = (AbstractAdViewAdapter.f) this.callbackRef;
        ((AdapterResultListener) adapterCallback.b).onAdapterResult(adapterCallback.a, result, name);
    }
}
