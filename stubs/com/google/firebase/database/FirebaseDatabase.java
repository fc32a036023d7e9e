// Stand-in for Firebase Realtime Database (not served here): one in-memory store in this process.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    // stored objects' properties by path, in key order
    final TreeMap<String, Map<String, Object>> nodes = new TreeMap<>();
    final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    long pushes;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    DataSnapshot read(String path) {
        return new DataSnapshot(nodes.subMap(path + "/", path + "0"));
    }
}
