// Hands on to ViewPump: a() = builder(), c = init; the nested a is its builder (a = addInterceptor, b = build).
package e.a.a.a;

import io.github.inflationx.viewpump.Interceptor;
import io.github.inflationx.viewpump.ViewPump;

public class e_2 {
    public final ViewPump pump;

    public e_2(ViewPump pump) {
        this.pump = pump;
    }

    public static a a() {
        return new a();
    }

    public static void c(e_2 viewPump) {
        ViewPump.init(viewPump.pump);
    }

    public static class a {
        public final ViewPump.Builder builder = ViewPump.builder();

        public a a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public e_2 b() {
            return new e_2(builder.build());
        }
    }
}
