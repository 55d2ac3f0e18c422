// Small working replacement for Firebase's DatabaseReference: one node of the JSON data file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {
    private final Object value;

    DatabaseReference(Object value) {
        this.value = value;
    }

    /** Posts listener.onDataChange(snapshot of this node) on the main looper; a missing node has no children. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        // Fires once only; Firebase calls again on every later change.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(value));
            }
        });
        return listener;
    }
}
