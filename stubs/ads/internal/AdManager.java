package ads.internal;

/**
 * Stand-in for the ad service's interstitial manager (the ad SDK is not rebuilt here): it never
 * has an ad loaded, so the screens that check isLoaded() show none.
 */
public class AdManager {
    public Interstitial interstitial = new Interstitial();

    public boolean isLoaded() {
        return false;
    }

    /** The stand-in's interstitial; with nothing loaded there is nothing to show. */
    public static class Interstitial {
        public void show() {
        }
    }
}
