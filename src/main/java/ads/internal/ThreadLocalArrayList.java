/*
 * Gives each thread its own empty ArrayList the first time that thread reads the value.
 */
package ads.internal;

import java.util.ArrayList;

public final class ThreadLocalArrayList extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public Object initialValue() {
        return new ArrayList();
    }
}
