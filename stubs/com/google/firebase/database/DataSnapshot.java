// Stand-in for Firebase Realtime Database (not served here): the data read at a path.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Map<String, ?> value;

    DataSnapshot(Map<String, ?> value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Object child : value.values()) {
            children.add(new DataSnapshot((Map<String, ?>) child));
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, ?> property : value.entrySet()) {
                // An unknown key throws here; real Firebase logs a warning and skips it.
                Field field = type.getDeclaredField(property.getKey());
                field.setAccessible(true);
                field.set(object, property.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
