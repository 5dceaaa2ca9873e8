// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), written for this app
// because no registry here serves it: a small working realtime database held in this process's memory.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference {
    private static final AtomicLong pushCount = new AtomicLong();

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
        // Keys are a process-wide counter padded to 19 digits and restart each run, unlike the
        // library's time-based 20-character keys.
        return child(String.format("-%019d", pushCount.incrementAndGet()));
    }

    public void setValue(Object value) {
        // Returns nothing here, while the library returns a Task.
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
