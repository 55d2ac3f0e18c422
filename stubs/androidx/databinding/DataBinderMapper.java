// Plain stand-in for data binding's DataBinderMapper; collectDependencies() lists the mappers it depends on. No layout uses data binding.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares none of the abstract mapping methods that the library class has.
 */
public abstract class DataBinderMapper {

    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<DataBinderMapper>();
    }
}
