package repository;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obretia.valvirix.base.api.AddressApi;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.GetCityStateFromPinCodeResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The address server's lookups that the consultation homes make: the place a pincode belongs to. */
public class AddressRepository {

    /** Answers the pincode's city and state; an unknown pincode or no answer calls nothing. */
    public void getCityStateFromPinCode(String pinCode, Function1<GetCityStateFromPinCodeResult, Unit> onResult) {
        getCityStateFromPinCode(pinCode, onResult, null);
    }

    /** The same; with no answer from the server onFailure runs (the screen's error state). */
    public void getCityStateFromPinCode(String pinCode, Function1<GetCityStateFromPinCodeResult, Unit> onResult, Runnable onFailure) {
        ApiClient.create(AddressApi.class).getPinCodeDetails(pinCode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null && response.body().has("result")) {
                    onResult.invoke(new Gson().fromJson(response.body().get("result"), GetCityStateFromPinCodeResult.class));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (onFailure != null) {
                    onFailure.run();
                }
            }
        });
    }
}
