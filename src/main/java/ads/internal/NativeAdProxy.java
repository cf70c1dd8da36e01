/*
 * Binder interface for a native ad. It has getters for text fields, rating, media handles, extras
 * and the video controller, and setters that attach image, logo, icon and media-view handles.
 */
package ads.internal;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface NativeAdProxy extends IInterface {
    AdImageInfo getAdInfo();

    void recordImpression();

    String getHeadline();

    String getBody();

    AdDetail getStarRating();

    String getCallToAction();

    String getPrice();

    AdMediaHandle getLogo();

    AdMediaHandle getIcon();

    List getImageList();

    Bundle getExtras();

    VideoControl getVideoController();

    /**
     * Takes three handles in this order: the general image, then the landscape image, then the
     * portrait image.
     */
    void setImages(AdMediaHandle image, AdMediaHandle landscapeImage, AdMediaHandle portraitImage);

    void setLogo(AdMediaHandle logo);

    void setIcon(AdMediaHandle icon);

    void setMediaView(AdMediaHandle mediaView);

    boolean isReady();

    AdMediaHandle getMedia();

    boolean isVideo();
}
