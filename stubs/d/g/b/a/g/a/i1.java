// Stand-in for Google Mobile Ads' internal request builder: d holds test device ids (unused).
package d.g.b.a.g.a;

import java.util.ArrayList;
import java.util.List;

public class i1 {
    public final List<String> d = new ArrayList<>();
}
