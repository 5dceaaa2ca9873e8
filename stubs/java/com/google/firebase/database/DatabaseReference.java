// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), written for this app
// because no registry here serves it: a small working realtime database held in this process's memory.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private static long lastPushTime;
    private static int pushCount;

    private final FirebaseDatabase database;
    private final List<String> path = new ArrayList<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                this.path.add(key);
            }
        }
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, String.join("/", path) + "/" + pathString);
    }

    /** A new child under a unique key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        String key;
        synchronized (DatabaseReference.class) {
            long now = Math.max(System.currentTimeMillis(), lastPushTime);
            pushCount = now == lastPushTime ? pushCount + 1 : 0;
            lastPushTime = now;
            key = String.format("-%013d%05d", now, pushCount);
        }
        return child(key);
    }

    public void setValue(Object value) {
        database.set(path, value);
    }

    /** Delivers what is stored at this path once, on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(database.get(path)));
            }
        });
    }
}
