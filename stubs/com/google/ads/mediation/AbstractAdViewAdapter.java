package com.google.ads.mediation;

/** Stand-in for the ads library's mediation adapter base (play-services-ads is an AAR). */
public abstract class AbstractAdViewAdapter {
    /** Stand-in for its callback that pairs the adapter (a) with the mediation listener (b). */
    public static class f {
        public Object a;
        public Object b;
    }
}
