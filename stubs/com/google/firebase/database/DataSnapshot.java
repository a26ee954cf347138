// Stand-in for Firebase Realtime Database's DataSnapshot (not served here): the JSON a path held,
// mapped back through Gson; a path that holds nothing gives null.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {
    private final String json;

    DataSnapshot(String json) {
        this.json = json;
    }

    public <T> T getValue(Class<T> valueType) {
        return json == null ? null : new Gson().fromJson(json, valueType);
    }
}
