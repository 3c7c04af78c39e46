/*
 * Maps a user record from an API reply: an ID, a password and user name, a waiting flag, an MQTT
 * URL, a display name, an email, a creation time string and an OTP-verified flag. Snake-case JSON
 * keys map to fields through SerializedName, and the class offers only getters. Any field missing
 * from the JSON keeps its Java default, null for strings and false for the two booleans.
 */
package ai.welraro.android.sdk.data.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class User2Response {

    @Keep
    private String id;

    @Keep
    private String password;

    @SerializedName("user_name")
    @Keep
    private String userName;

    @Keep
    private boolean waiting;

    @SerializedName("mqtt_url")
    @Keep
    private String mqttUrl;

    @SerializedName("name")
    @Keep
    private String name;

    @SerializedName("email")
    @Keep
    private String email;

    @SerializedName("created_at")
    @Keep
    private String createdAt;

    @SerializedName("otp_verified")
    @Keep
    private boolean otpVerified;

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isWaiting() {
        return waiting;
    }

    public String getMqttUrl() {
        return mqttUrl;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isOtpVerified() {
        return otpVerified;
    }
}
