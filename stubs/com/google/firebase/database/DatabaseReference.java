// Stand-in for Firebase Realtime Database (not served here): a path in the in-memory store.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    // a child whose new key sorts after the keys pushed before it
    public DatabaseReference push() {
        // Counter-based keys here; real push IDs derive from a timestamp plus random characters.
        return child(String.format("-%019d", ++database.pushes));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, path);
        // Fires onDataChange synchronously within this call; real Firebase delivers the first
        // snapshot later, on the main thread.
        listener.onDataChange(database.read(path));
        return listener;
    }

    public void setValue(Object value) {
        database.nodes.remove(path);
        database.nodes.subMap(path + "/", path + "0").clear();
        if (value != null) {
            Map<String, Object> properties = new TreeMap<>();
            try {
                for (Method getter : value.getClass().getMethods()) {
                    String name = getter.getName();
                    if (name.startsWith("get") && !name.equals("getClass") && getter.getParameterCount() == 0) {
                        properties.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), getter.invoke(value));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            database.nodes.put(path, properties);
        }
        for (Map.Entry<ValueEventListener, String> listener : new ArrayList<>(database.listeners.entrySet())) {
            if ((path + "/").startsWith(listener.getValue() + "/")) {
                listener.getKey().onDataChange(database.read(listener.getValue()));
            }
        }
    }
}
