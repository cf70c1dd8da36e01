package ads.internal;

import java.util.Collections;
import java.util.List;

/** Stand-in for the data binding library's mapper base (androidx.databinding is an AAR). */
public abstract class DataBinderMapperBase {
    public List<DataBinderMapperBase> collectMappers() {
        return Collections.emptyList();
    }
}
