package ai.welraro.android.sdk.common;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;

/** Retrofit services for the SDK's server, at the address from the SDK's settings. */
public class ApiClient {
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private static synchronized Retrofit retrofit() {
        String baseUrl = WelraroConfig.getInstance().getBaseUrl();
        if (baseUrl == null) {
            baseUrl = "http://127.0.0.1/";
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            Gson gson = WelraroConfig.getInstance().getGson();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(gson == null ? GsonConverterFactory.create() : GsonConverterFactory.create(gson))
                    // answers come on the main thread, as Retrofit hands them on Android (the callbacks touch views)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    public static <T> T createService(Class<T> service) {
        return create(service);
    }
}
