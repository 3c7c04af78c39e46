/* Stand-in for the MoEngage push library's task runner (the library's core is not served by any registry): runs a callback's work off the main thread and hands its result back on the main thread. */
package com.moe.pushlibrary.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TaskRunner<P, R> {

    public interface Callback<P, R> {
        R doInBackground(Context context, P param);

        void onPostExecute(Context context, R result);
    }

    private final Callback<P, R> callback;
    private final P param;
    private final Context context;

    public TaskRunner(Callback<P, R> callback, P param, Context context) {
        this.callback = callback;
        this.param = param;
        this.context = context;
    }

    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            R result = callback.doInBackground(context, param);
            main.post(() -> callback.onPostExecute(context, result));
        }, "MoETask").start();
    }
}
