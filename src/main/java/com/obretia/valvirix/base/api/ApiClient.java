package com.obretia.valvirix.base.api;

import com.google.gson.GsonBuilder;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import com.caldebex.valvirix.ValvirixApp;

import config.AppConfig;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import utils.AppPreferences;

/**
 * Builds the Retrofit services of the store's server. The address is the settings' Mstar_base_url;
 * with no setting loaded it is this machine.
 */
public final class ApiClient {

    private static final String FALLBACK_URL = "http://127.0.0.1:8080/";

    private ApiClient() {
    }

    public static String baseUrl() {
        String url = AppConfig.getInstance().getString("Mstar_base_url");
        if (url == null || url.isEmpty()) {
            return FALLBACK_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client())
                .callbackExecutor(new MainThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .build()
                .create(service);
    }

    /**
     * Each request carries the session the program keeps (header authtoken, empty for a guest's)
     * unless it names one.
     */
    private static OkHttpClient client() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().header("authtoken") != null ? chain.request()
                        : chain.request().newBuilder().header("authtoken",
                                AppPreferences.getInstance(ValvirixApp.getInstance()).getAccessToken()).build()))
                .build();
    }

    /** Responses are handed to the callers on the main thread, where they update views. */
    private static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

    /** A service of another server, whose address is the named setting (this machine when unset). */
    public static <T> T createFor(String urlSetting, Class<T> service) {
        String url = AppConfig.getInstance().getString(urlSetting);
        if (url == null || url.isEmpty()) {
            url = FALLBACK_URL;
        }
        return new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .client(client())
                .callbackExecutor(new MainThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .build()
                .create(service);
    }
}
