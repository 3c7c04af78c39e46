// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (com.google.firebase:firebase-perf
// is not served here): it runs the call with OkHttp itself and measures nothing.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
