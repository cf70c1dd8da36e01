/*
 * Binder interface for rewarded ads: callbacks for each ad event from load through reward and
 * video end, setters for a callback and a listener, and a call that shows an ad.
 */
package ads.internal;

import android.os.IInterface;

public interface RewardAdService extends IInterface {
    void onAdClicked(ClickEvent ad);

    void onAdClosed(CloseEvent request);

    void onAdFailed(FailureEvent ad);

    void onAdLoaded(LoadedAd ad);

    void onAdOpened(OpenEvent request);

    void onRewardEarned(RewardEvent request, RewardDetails item);

    void onVideoEnded(VideoEndEvent ad);

    void onVideoStarted(VideoStartEvent ad);

    ResponseData getAdResponse();

    void setCallback(ServiceCallback callback);

    void setListener(ServiceListener listener);

    void showRewardedAd(String placement, DisplayOptions options, DisplayRequest request);
}
