// Plain stand-in for data binding's DataBinderMapper; a() lists the mappers it depends on. No layout uses data binding.
package c.l;

import java.util.ArrayList;
import java.util.List;

public abstract class a {

    public List<a> a() {
        return new ArrayList<a>();
    }
}
