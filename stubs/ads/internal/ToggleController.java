package ads.internal;

/** Stand-in for the ad SDK's toggle owner. */
public interface ToggleController {
    void setToggled(boolean toggled);
}
