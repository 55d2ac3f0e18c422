// Small working replacement for Firebase Realtime Database: reads src/main/assets/database.json once at start.
package com.google.firebase.database;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final JSONObject root;

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    /** Called by FirebaseApp.initializeApp(ctx); a missing or broken file gives an empty database. */
    public static synchronized void start(Context context) {
        if (instance != null)
            return;
        JSONObject root = new JSONObject();
        // Reads a bundled asset once; Firebase syncs with its server.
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
        instance = new FirebaseDatabase(root);
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null)
            throw new IllegalStateException("Database not started: call FirebaseApp.initializeApp(context) first.");
        return instance;
    }

    /** A reference to the node at a slash-separated path ("" or "/" is the root). */
    public DatabaseReference getReference(String path) {
        Object node = root;
        if (path != null) {
            // No path check here; Firebase rejects '.', '#', '$', '[' and ']'.
            for (String part : path.split("/")) {
                if (part.isEmpty())
                    continue;
                node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
            }
        }
        return new DatabaseReference(node);
    }
}
