/*
 * Binder interface with one callback that receives an event name.
 */
package ads.internal;

import android.os.IInterface;

public interface NamedCallbackService extends IInterface {
    void onNamedEvent(String name);
}
