// Stand-in for Firebase Realtime Database's ValueEventListener (not served here): what a
// single-value read calls back.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
