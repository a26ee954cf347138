// Stand-in for Firebase Realtime Database's DatabaseError (not served here): the in-process store
// never fails, so nothing makes one.
package com.google.firebase.database;

public class DatabaseError {
}
