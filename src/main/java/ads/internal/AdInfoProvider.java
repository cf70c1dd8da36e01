package ads.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

@AdsComponent
public final class AdInfoProvider implements IInfoSource {
    /**
     * Returns the given string as an already completed future; packageInfo is not used.
     */
    public final ObservableFuture<String> getInfo(String value, PackageInfo packageInfo) {
        return new ImmediateFuture<>(value);
    }

    /**
     * The future is returned unfinished, and a task completes it. If the service is unavailable,
     * no task is started and the future fails at once.
     */
    public final ObservableFuture<AdIdClient.Info> getAdIdInfo(Context context) {
        ResultFuture<AdIdClient.Info> future = new ResultFuture<>();
        if (ServiceChecks.isServiceAvailable(context)) {
            AdExecutors.execute(new AdInfoTask(this, context, future));
        } else {
            future.setException(new IllegalStateException("The ad service is not available."));
        }
        return future;
    }
}
