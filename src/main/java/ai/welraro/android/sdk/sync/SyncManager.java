/*
 * Fetches the businesses and tasks from the server one type at a time on a worker thread and saves
 * each item to its local store. The Boolean result, or the first error, reaches the listener on
 * the main thread through WelraroAsync.
 */
package ai.welraro.android.sdk.sync;

import ai.welraro.android.sdk.WelraroException;
import ai.welraro.android.sdk.common.ApiClient;
import ai.welraro.android.sdk.data.api.ApiService;
import ai.welraro.android.sdk.data.local.stores.BusinessStore;
import ai.welraro.android.sdk.data.local.stores.TaskStore;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.concurrent.Callable;

/** Brings the SDK's local data up to date with its server. */
public class SyncManager {
    public enum SyncType { BUSINESS, FORM, TASK }

    /**
     * Types run in the order given. The first failure ends the run, and items saved before it stay
     * saved. With no types the result is true right away.
     */
    public static void sync(AsyncListener<Boolean> listener, final SyncType... types) {
        WelraroAsync.get(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (SyncType type : types) {
                    if (type == SyncType.BUSINESS) {
                        for (JsonElement element : fetch(ApiClient.create(ApiService.class).getBusinesses(), type)) {
                            // Each element must be a JSON object; any other kind throws, and the
                            // run ends as an error.
                            BusinessStore.getInstance().save(element.getAsJsonObject());
                        }
                    } else if (type == SyncType.TASK) {
                        for (JsonElement element : fetch(ApiClient.create(ApiService.class).getTasks(), type)) {
                            TaskStore.getInstance().save(element.getAsJsonObject());
                        }
                    } else {
                        // FORM reaches this line, so asking for it fails the whole sync at that
                        // point.
                        throw new WelraroException(type + " sync is not supported");
                    }
                }
                return true;
            }
        }, listener);
    }

    /**
     * execute blocks the thread it runs on, which here is the worker thread.
     */
    private static JsonArray fetch(retrofit2.Call<JsonArray> call, SyncType type) throws Exception {
        retrofit2.Response<JsonArray> response = call.execute();
        if (!response.isSuccessful() || response.body() == null) {
            // A non-2xx status or an empty body fails with the status in the message, for example
            // "TASK sync failed: 500".
            throw new WelraroException(type + " sync failed: " + response.code());
        }
        return response.body();
    }
}
