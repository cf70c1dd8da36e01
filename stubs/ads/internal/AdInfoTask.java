package ads.internal;

import android.content.Context;

/** Stand-in for the ad SDK's advertising-id lookup task: with no ad service here it finds no info. */
public final class AdInfoTask implements Runnable {
    private final ResultFuture<AdIdClient.Info> future;

    public AdInfoTask(AdInfoProvider provider, Context context, ResultFuture<AdIdClient.Info> future) {
        this.future = future;
    }

    @Override
    public void run() {
        future.complete(null);
    }
}
