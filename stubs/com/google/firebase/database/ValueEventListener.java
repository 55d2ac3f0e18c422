// Small working replacement for Firebase's ValueEventListener: onDataChange(snapshot), onCancelled(error).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
