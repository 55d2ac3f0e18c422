// Stand-in for Firebase start-up: initializeApp starts the database replacement.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.database.FirebaseDatabase;

public class FirebaseApp {
    /**
     * Returns nothing, unlike Firebase's, which returns a FirebaseApp.
     */
    public static void initializeApp(Context context) {
        FirebaseDatabase.start(context);
    }
}
