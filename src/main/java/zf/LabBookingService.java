/*
 * Exposes the diagnostics endpoints through a lazily created singleton that asks ApiClient for the
 * interface on every call. The token and user calls run asynchronously with enqueue, and their
 * callbacks write to AppPreferences only on a usable response. Failures are dropped silently and
 * leave the stored values as they were. The other endpoints are only declared here for callers to
 * use through api().
 */
package zf;

import androidx.annotation.NonNull;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.JustDocUserResponse;
import com.obretia.valvirix.base.model.SendFcmTokenRequest;
import com.obretia.valvirix.diagnostic.model.DealsBannerResponse;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackageResponse;
import com.obretia.valvirix.diagnostic.model.FeaturedLabResponse;
import com.obretia.valvirix.diagnostic.model.OfferBannerResponse;
import com.obretia.valvirix.diagnostic.model.PinCodeResponse;
import com.obretia.valvirix.diagnostic.model.PopularTestResponse;
import com.obretia.valvirix.diagnostic.model.config.DiagnosticsConfigurationResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import utils.AppPreferences;

/**
 * The lab-booking (diagnostics home) calls of the store's server, whose address comes from the
 * settings (Mstar_base_url).
 */
public final class LabBookingService {

    private static LabBookingService instance;

    private LabBookingService() {
    }

    /**
     * synchronized makes the null check and the creation one step, so two threads calling at once
     * still get the same instance.
     */
    public static synchronized LabBookingService getInstance() {
        if (instance == null) {
            instance = new LabBookingService();
        }
        return instance;
    }

    /** The calls at the settings' current address. */
    public Api api() {
        // Nothing is cached; each use goes through ApiClient.create again.
        return ApiClient.create(Api.class);
    }

    /** Hands the device's messaging token to the server; once it took it, it is marked synced. */
    public void updateFcmToken(SendFcmTokenRequest request, AppPreferences preferences) {
        api().updateFcmToken(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // isSuccessful holds only for HTTP 2xx codes. Any other status, such as 500, or a
                // network failure leaves the synced flag as it was.
                if (response.isSuccessful()) {
                    preferences.setFcmTokenSynced(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Asks the server for the health side's user of the signed-in session and keeps it (its token),
     * as the diagnostics home does: a consultation push opens its chat with it.
     */
    public void keepUser(AppPreferences preferences) {
        // Without a session there is nothing to ask for, so no request is made and any stored user
        // is kept.
        if (preferences.getUserSession().isEmpty()) {
            return;
        }
        api().getUser(preferences.getUserSession()).enqueue(new Callback<JustDocUserResponse>() {
            @Override
            public void onResponse(@NonNull Call<JustDocUserResponse> call, @NonNull Response<JustDocUserResponse> response) {
                // The body is stored only when it carries a token. A 2xx answer without one is
                // ignored like a failure.
                if (response.isSuccessful() && response.body() != null && response.body().getToken() != null) {
                    // The whole response is saved as Gson JSON, so whoever reads the stored user
                    // must parse it back with the same field names.
                    preferences.setJustDocUser(new com.google.gson.Gson().toJson(response.body()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JustDocUserResponse> call, @NonNull Throwable t) {
            }
        });
    }

    /** The order history's name for the same token hand-over. */
    public void sendFcmToken(SendFcmTokenRequest request, AppPreferences preferences) {
        // Delegates without change, so both names follow the same success rule.
        updateFcmToken(request, preferences);
    }

    /** The server's diagnostics home calls. */
    public interface Api {
        /**
         * The paths are relative, so Retrofit resolves them against the base URL of the client
         * that ApiClient builds.
         */
        @POST("api/v1/diagnostic/fcm/token")
        Call<ResponseBody> updateFcmToken(@Body SendFcmTokenRequest request);

        @GET("api/v1/diagnostic/user")
        Call<JustDocUserResponse> getUser(@Query("session") String userSession);

        @GET("api/v1/diagnostic/pincode")
        Call<PinCodeResponse> checkPinCode(@Query("pincode") String pinCode);

        @GET("api/v1/diagnostic/tests/popular")
        Call<PopularTestResponse> getPopularTests(@Query("pincode") String pinCode);

        @GET("api/v1/diagnostic/packages")
        Call<DiagnosticPackageResponse> getPackages(@Query("pincode") String pinCode);

        @GET("api/v1/diagnostic/banners/offer")
        Call<OfferBannerResponse> getOfferBanners();

        @GET("api/v1/diagnostic/banners/deals")
        Call<DealsBannerResponse> getDealsBanners();

        @GET("api/v1/diagnostic/labs/featured")
        Call<FeaturedLabResponse> getFeaturedLabs(@Query("pincode") String pinCode);

        @GET("api/v1/diagnostic/configuration")
        Call<DiagnosticsConfigurationResponse> getConfiguration();

        /**
         * Lab offers come back in the same response type as the offer banners and are asked for by
         * the lab's numeric id.
         */
        @GET("api/v1/diagnostic/labs/offers")
        Call<OfferBannerResponse> getLabOffers(@Query("labId") int labId);
    }
}
