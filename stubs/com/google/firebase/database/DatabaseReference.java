// Replacement for the realtime database client: a path into the in-memory JSON tree, where "/"
// separates levels. Values go in and out through Gson, under their serialized names.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    static final Gson GSON = new Gson();

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    // Writes the value at the path, making the levels above it; null removes what stands there.
    public void setValue(Object value) {
        String[] keys = keys();
        JsonObject node = database.root;
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = node.get(keys[i]);
            if (!(next instanceof JsonObject)) {
                next = new JsonObject();
                node.add(keys[i], next);
            }
            node = (JsonObject) next;
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.add(keys[keys.length - 1], GSON.toJsonTree(value));
        }
    }

    // Calls the listener back once, on the main looper, with what stands at the path then.
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(read())));
    }

    private JsonElement read() {
        JsonElement node = database.root;
        for (String key : keys()) {
            if (!(node instanceof JsonObject)) {
                return null;
            }
            node = ((JsonObject) node).get(key);
        }
        return node;
    }

    private String[] keys() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
