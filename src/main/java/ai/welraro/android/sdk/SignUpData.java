/*
 * Holds the sign-up details a host app passes in (name, phone, email, auth type, auth ID and
 * token, plus a string map of custom data) and carries them between Android components as a
 * Parcelable. Apart from parcel restore, instances come from Builder. Its build() checks the phone
 * number and, for every auth type but basic, the auth ID, then calls the private constructor.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order.
 */
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.common.StringUtils2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.HashMap;

@Keep
public final class SignUpData implements Parcelable {

    /**
     * Parcelable contract: createFromParcel rebuilds an instance through the Parcel constructor,
     * and newArray returns a typed array of the given size with null slots.
     */
    public static final Creator<SignUpData> CREATOR = new Creator<SignUpData>() {
        @Override
        public SignUpData createFromParcel(Parcel in) {
            return new SignUpData(in);
        }

        @Override
        public SignUpData[] newArray(int size) {
            return new SignUpData[size];
        }
    };
    /**
     * Known authType values; within this class only AUTH_TYPE_BASIC is compared against, in
     * build().
     */
    public static final String AUTH_TYPE_IIFL = "iifl_partner_auth";
    public static final String AUTH_TYPE_OTP = "otp";
    public static final String AUTH_TYPE_THIRD_PARTY = "third_party";
    public static final String AUTH_TYPE_BASIC = "basic";
    String userFullName;
    String userPhone;
    String userEmail;
    HashMap<String, String> customData;
    String authType;
    String authId;
    String authToken;

    private SignUpData(Builder builder) {
        // Only the full name gets a fallback: a null name becomes an empty string, while a null
        // phone, email or custom data map is kept as null.
        this.userFullName = builder.userFullName != null ? builder.userFullName : "";
        this.userPhone = builder.userPhone;
        this.userEmail = builder.userEmail;
        this.authType = builder.authType;
        this.authId = builder.authId;
        this.authToken = builder.authToken;
        this.customData = builder.customData;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two reads would put,
     * for example, the phone into userFullName.
     */
    protected SignUpData(Parcel in) {
        userFullName = in.readString();
        userPhone = in.readString();
        userEmail = in.readString();
        authType = in.readString();
        authId = in.readString();
        authToken = in.readString();
        // The map travels through Java serialization, so a null map restores as null, and the cast
        // holds because writeToParcel writes a HashMap.
        customData = (HashMap<String, String>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userFullName);
        dest.writeString(userPhone);
        dest.writeString(userEmail);
        dest.writeString(authType);
        dest.writeString(authId);
        dest.writeString(authToken);
        dest.writeSerializable(customData);
    }

    @Keep
    public static final class Builder {
        String userFullName;
        String userPhone;
        String userEmail;
        HashMap<String, String> customData;
        String authType;
        String authId;
        String authToken;

        /**
         * Copies each field of an existing instance, sharing the same custom data map object, so a
         * caller can change a few values and call build() again, which validates them afresh.
         */
        public Builder(SignUpData data) {
            this.userFullName = data.userFullName;
            this.userPhone = data.userPhone;
            this.userEmail = data.userEmail;
            this.authType = data.authType;
            this.authId = data.authId;
            this.authToken = data.authToken;
            this.customData = data.customData;
        }

        /**
         * Initializes {@link SignUpData.Builder}
         */
        public Builder(String authType) {
            this.authType = authType;
        }

        public Builder userFullName(String userFullName) {
            this.userFullName = userFullName;
            return this;
        }

        public Builder userPhone(String userPhone) {
            this.userPhone = userPhone;
            return this;
        }

        public Builder userEmail(String userEmail) {
            this.userEmail = userEmail;
            return this;
        }

        public Builder customData(HashMap<String, String> customData) {
            this.customData = customData;
            return this;
        }

        /**
         * @param authId is mandatory only if authType is NOT "basic". In case of authType is "basic",
         *               authId can be anything.
         */
        public Builder authId(String authId) {
            this.authId = authId;
            return this;
        }

        public Builder authToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        /**
         * Validates the field values and builds {@link SignUpData}
         *
         * @return built {@link SignUpData}
         */
        public SignUpData build() {
            // The phone is optional: it is validated only when non-empty, and then as mandatory,
            // so a bad number that is present makes build() throw.
            if (StringUtils2.notNullNonEmpty(this.userPhone)) {
                validatePhoneNumber(this.userPhone, true, "SignUpData Builder - " + "User's " +
                        "Phone Number");
            }
            // Every other type, including a null authType, goes through the auth ID check, which
            // is marked mandatory.
            if (!AUTH_TYPE_BASIC.equals(this.authType)) {
                StringUtils2.notNullNonEmpty(this.authId, true, "SignUpData Builder - " + "Auth " +
                        "ID");
            }
            return new SignUpData(this);
        }

        /**
         * Checks if Phone Number is valid and keeps its last 10 characters as the user's phone
         *
         * @param phoneNumber  Number to check for
         * @param isMandatory  Whether an invalid number throws an {@link IllegalStateException}
         * @param errorPrefix  Prefix to append before error message
         */
        private void validatePhoneNumber(String phoneNumber, boolean isMandatory, CharSequence errorPrefix) {
            phoneNumber = phoneNumber.trim();
            if (phoneNumber.length() < 10 && isMandatory) {
                throw new IllegalStateException(errorPrefix + " cannot be less than 10 " +
                        "characters");
            }
            // Keeps the last 10 characters, which drops a country code or prefix: "+919876543210"
            // (13 chars) becomes "9876543210". Trimming happens before the length check and the cut.
            phoneNumber = phoneNumber.substring(phoneNumber.length() - 10);
            // Parsing the ten kept characters as a long is the digit test: "98765-4321" fails and
            // throws, while "9876543210" passes and replaces userPhone with the shortened value.
            try {
                Long.parseLong(phoneNumber);
                this.userPhone = phoneNumber;
            } catch (NumberFormatException e) {
                if (isMandatory) {
                    throw new IllegalStateException(errorPrefix + " is not a valid number");
                }
            }
        }
    }
}
