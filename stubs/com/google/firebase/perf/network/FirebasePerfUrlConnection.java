/*
 * Stand-in for Firebase Performance's FirebasePerfUrlConnection (firebase-perf is not served by
 * any registry): hands the connection back unmeasured.
 */
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
