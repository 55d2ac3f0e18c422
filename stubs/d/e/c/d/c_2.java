// Stand-in for the ad SDK's not-null precondition k.
package d.e.c.d;

public class c_2 {
    public static <T> T k(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }
}
