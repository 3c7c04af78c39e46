package ai.welraro.android.sdk.sync;

import ai.welraro.android.sdk.WelraroException;
import ai.welraro.android.sdk.common.ApiClient;
import ai.welraro.android.sdk.data.api.ApiService;
import ai.welraro.android.sdk.data.local.stores.BusinessStore;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.concurrent.Callable;

/** Brings the SDK's local data up to date with its server. */
public class SyncManager {
    public enum SyncType { BUSINESS, FORM, TASK }

    public static void sync(AsyncListener<Boolean> listener, final SyncType... types) {
        WelraroAsync.get(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (SyncType type : types) {
                    if (type == SyncType.BUSINESS) {
                        retrofit2.Response<JsonArray> response =
                                ApiClient.create(ApiService.class).getBusinesses().execute();
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new WelraroException("Business sync failed: " + response.code());
                        }
                        for (JsonElement element : response.body()) {
                            BusinessStore.getInstance().save(element.getAsJsonObject());
                        }
                    }
                }
                return true;
            }
        }, listener);
    }
}
