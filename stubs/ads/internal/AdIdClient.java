package ads.internal;

/** Stand-in for the ads library's advertising-id client. */
public class AdIdClient {
    /** Stand-in for its advertising-id info. */
    public static class Info {
    }
}
