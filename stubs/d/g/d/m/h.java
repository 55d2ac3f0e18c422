// Small working replacement for Firebase Realtime Database: reads src/main/assets/database.json once at start.
package d.g.d.m;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class h {
    private static h instance;

    private final JSONObject root;

    private h(JSONObject root) {
        this.root = root;
    }

    /** Called by d.e.c.d.c_2.q(ctx); a missing or broken file gives an empty database. */
    public static synchronized void start(Context context) {
        if (instance != null)
            return;
        JSONObject root = new JSONObject();
        try (InputStream in = context.getAssets().open("database.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            root = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("Database", "database.json could not be read", e);
        }
        instance = new h(root);
    }

    public static synchronized h getInstance() {
        if (instance == null)
            throw new IllegalStateException("Database not started: call d.e.c.d.c_2.q(context) first.");
        return instance;
    }

    /** A reference to the node at a slash-separated path ("" or "/" is the root). */
    public e getReference(String path) {
        Object node = root;
        if (path != null) {
            for (String part : path.split("/")) {
                if (part.isEmpty())
                    continue;
                node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
            }
        }
        return new e(node);
    }
}
