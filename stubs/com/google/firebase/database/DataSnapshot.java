// Replacement for the realtime database client: the value that stood at a path when it was read.
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    // The value as the given class, or null where nothing is stored.
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : DatabaseReference.GSON.fromJson(value, valueType);
    }
}
