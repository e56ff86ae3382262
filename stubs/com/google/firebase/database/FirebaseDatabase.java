// Replacement for the realtime database client, which is not to be had here: one JSON tree,
// kept in memory for the process, that every reference reads and writes.
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
