/*
 * Reads the private preferences file named SettingsStore. Nothing here writes to it, so "visible"
 * is returned whenever the visibility key is absent.
 */
package ads.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored ad settings. The lobby shows an interstitial only while getVisibility() is "visible",
 * which it is until something stores another value.
 */
public class SettingsStore {
    public SharedPreferences preferences;

    public SettingsStore(Context context) {
        preferences = context.getSharedPreferences("SettingsStore", Context.MODE_PRIVATE);
    }

    public String getVisibility() {
        return preferences.getString("visibility", "visible");
    }
}
