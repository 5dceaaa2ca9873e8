// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), written for this app
// because no registry here serves it: a small working realtime database held in this process's memory.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
