package ads.internal;

/** Stand-in for the ad SDK's marker annotation on its components. */
public @interface AdsComponent {
}
