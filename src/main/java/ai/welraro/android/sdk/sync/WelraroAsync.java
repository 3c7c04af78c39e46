/*
 * Runs a Callable on a shared thread pool and posts its result or failure to the main thread's
 * Handler. The listener's callbacks therefore always run on the main thread, one for each task.
 */
package ai.welraro.android.sdk.sync;

import ai.welraro.android.sdk.WelraroException;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a task off the main thread and hands its result (or failure) back on the main thread. */
public class WelraroAsync {
    /**
     * A cached pool starts threads as needed and reuses idle ones, so tasks don't wait on one
     * another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public static <T> void get(final Callable<T> task, final AsyncListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.call();
                    // With no listener the task still runs and its result is dropped.
                    if (listener != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResponse(result);
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (listener != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                // Any other Exception is wrapped, so onError always gets a
                                // WelraroException; an Error thrown by the task isn't caught.
                                listener.onError(e instanceof WelraroException ? (WelraroException) e : new WelraroException(e));
                            }
                        });
                    }
                }
            }
        });
    }
}
