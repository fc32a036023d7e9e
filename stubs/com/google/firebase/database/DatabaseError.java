// Stand-in for Firebase Realtime Database (not served here): the in-memory store raises none.
package com.google.firebase.database;

public class DatabaseError {
}
