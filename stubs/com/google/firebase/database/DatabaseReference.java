// Stand-in for Firebase Realtime Database's DatabaseReference (not served here): setValue maps a
// value through Gson by its public fields into the in-process store, null removes it, and a
// single-value listener gets what the path holds on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.Map;

public class DatabaseReference {
    private final Map<String, String> store;
    private final String path;

    DatabaseReference(Map<String, String> store, String path) {
        this.store = store;
        this.path = path;
    }

    public void setValue(Object value) {
        if (value == null) {
            store.remove(path);
        } else {
            store.put(path, new Gson().toJson(value));
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(store.get(path))));
    }
}
