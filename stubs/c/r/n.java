// Hands on to androidx.lifecycle.MethodCallsLogger: a is its map of called methods, one per real logger.
package c.r;

import androidx.lifecycle.MethodCallsLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class n {
    public static final Map<MethodCallsLogger, n> LOGGERS = new WeakHashMap<>();

    public final Map<String, Integer> a = new HashMap<>();

    public static synchronized n of(MethodCallsLogger logger) {
        n calls = LOGGERS.get(logger);
        if (calls == null) {
            calls = new n();
            LOGGERS.put(logger, calls);
        }
        return calls;
    }
}
