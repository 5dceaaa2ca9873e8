// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), written for this app
// because no registry here serves it: a small working realtime database held in this process's memory.
package com.google.firebase.database;

/** What was stored at a path when it was read: a value, a map of the children below it, or null. */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * Gives the object as it was set, so an Integer stays an Integer, whereas the library gives
     * Long for whole numbers.
     */
    public Object getValue() {
        return value;
    }
}
