package com.caldebex.valvirix.kPages.editprofile;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obretia.valvirix.base.api.AccountApi;
import com.obretia.valvirix.base.api.ApiClient;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import common.BaseViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import models.UserProfile;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The edit-profile screen's data: the signed-in customer's profile from the store's server, the
 * e-mail's verification by a one-time code, and the profile's update.
 */
public class EditProfileViewModel extends BaseViewModel {

    private final MutableLiveData<UserProfile> profile = new MutableLiveData<>();
    private final AppPreferences preferences;
    private final AccountApi api = ApiClient.create(AccountApi.class);
    /** The customer as last answered by the server (the profile, or the one the update saved, which profile then holds too). */
    private UserProfile customer;
    /** TRUE once the e-mail in the form was verified with its code on this screen; null before. */
    private Boolean emailVerified;

    public EditProfileViewModel(@NonNull Application application) {
        super(application);
        preferences = AppPreferences.getInstance(application);
        loadProfile();
    }

    private void loadProfile() {
        getLoading().setValue(true);
        api.getCustomerDetails(preferences.getSessionMap()).enqueue(new Answer((success, body) -> {
            getLoading().setValue(false);
            getNetworkError().setValue(body == null && !success);
            getApiError().setValue(body != null && !success);
            if (success) {
                customer = new Gson().fromJson(body.getAsJsonObject("result").get("customer_details"), UserProfile.class);
                profile.setValue(customer);
            }
        }));
    }

    public LiveData<UserProfile> getProfile() {
        return profile;
    }

    public UserProfile getCustomer() {
        return customer;
    }

    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    /** The profile's gender as its place in the gender list (0, the prompt, when it has none). */
    public int getSelectedGenderIndex() {
        UserProfile current = profile.getValue();
        String gender = current != null && current.getGender() != null ? current.getGender() : "";
        List<String> genders = Arrays.asList(getApplication().getResources().getStringArray(R.array.text_gender_type));
        for (int i = 1; i < genders.size(); i++) {
            if (genders.get(i).equalsIgnoreCase(gender)) {
                return i;
            }
        }
        return 0;
    }

    /** Runs the action once the dialog that asked for it has closed. */
    public void runAfterDialog(Function0<?> action) {
        new Handler(Looper.getMainLooper()).post(action::invoke);
    }

    public void sendEmailOtp(String email, Function2<Boolean, String, ?> callback) {
        api.sendEmailOtp(preferences.getSessionMap(), email.trim()).enqueue(new Answer((success, body) ->
                callback.invoke(success, success ? null : message(body))));
    }

    public void verifyEmailOtp(String email, String otp, Function2<Boolean, String, ?> callback) {
        api.verifyEmailOtp(preferences.getSessionMap(), email.trim(), otp).enqueue(new Answer((success, body) ->
                callback.invoke(success, success ? null : message(body))));
    }

    /** The update's fields, as the server names them. */
    public Map<String, String> buildRequest(ProfileForm form) {
        Map<String, String> fields = new HashMap<>();
        fields.put("firstname", form.getFirstName().trim());
        fields.put("lastname", form.getLastName().trim());
        fields.put("email", form.getEmail().trim());
        fields.put("date_of_birth", form.getDateOfBirth());
        if (!form.getGender().toLowerCase(Locale.ENGLISH).contains("gender")) {
            fields.put("gender", form.getGender());
        }
        return fields;
    }

    /** Saves the fields; the callback gets whether it did and, on a refusal, the server's errors by field. */
    public void updateProfile(Map<String, String> fields, Function2<Boolean, Map<String, String>, ?> callback) {
        getLoading().setValue(true);
        api.updateProfile(preferences.getSessionMap(), fields).enqueue(new Answer((success, body) -> {
            getLoading().setValue(false);
            if (success) {
                customer = new Gson().fromJson(body.getAsJsonObject("result").get("customer_details"), UserProfile.class);
                preferences.setCustomerDetailsJson(customer.toJson());
                profile.setValue(customer);
                callback.invoke(true, null);
                return;
            }
            Map<String, String> errors = null;
            if (body != null && body.has("errors")) {
                errors = new HashMap<>();
                for (Entry<String, JsonElement> error : body.getAsJsonObject("errors").entrySet()) {
                    errors.put(error.getKey(), error.getValue().getAsString());
                }
            }
            callback.invoke(false, errors);
        }));
    }

    private static String message(JsonObject body) {
        return body != null && body.has("message") ? body.get("message").getAsString() : null;
    }

    private interface Result {
        /** success, and the answer's JSON body (null without an answer). */
        void accept(boolean success, JsonObject body);
    }

    /** Reads a server answer's JSON body, a refusal's too, and hands it on. */
    private static final class Answer implements Callback<ResponseBody> {
        private final Result result;

        Answer(Result result) {
            this.result = result;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            JsonObject body = null;
            try (ResponseBody raw = response.isSuccessful() ? response.body() : response.errorBody()) {
                if (raw != null) {
                    body = JsonParser.parseString(raw.string()).getAsJsonObject();
                }
            } catch (IOException | RuntimeException e) {
                body = null;
            }
            boolean success = response.isSuccessful() && body != null && "success".equals(body.has("status") ? body.get("status").getAsString() : null);
            result.accept(success, body == null ? new JsonObject() : body);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            result.accept(false, null);
        }
    }

    /** The form's values: the names, e-mail, date of birth as shown and as the server takes it, number and gender. */
    public static final class ProfileForm {
        private final String firstName;
        private final String lastName;
        private final String email;
        private final String dobText;
        private final String dateOfBirth;
        private final String mobile;
        private final String gender;

        public ProfileForm(String firstName, String lastName, String email, String dobText, String dateOfBirth, String mobile, String gender) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.dobText = dobText;
            this.dateOfBirth = dateOfBirth;
            this.mobile = mobile;
            this.gender = gender;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getEmail() {
            return email;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public String getGender() {
            return gender;
        }
    }
}
