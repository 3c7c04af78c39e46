/*
 * Holds a user's name, email, phone and OTP-verified flag, built only through the nested Builder.
 * The constructor turns a null name into an empty string, so the name-splitting getters can use it
 * directly. Builder(User) copies an existing user so that a changed copy can be built.
 */
package ai.welraro.android.sdk.data.model;

import androidx.annotation.Keep;

@Keep
public final class User {

    String email;

    final String phone;

    final String name;

    boolean otpVerified;

    private User(Builder builder) {
        // A null name becomes "", so getFirstName and getLastName never call split on null.
        name = builder.name == null ? "" : builder.name;
        email = builder.email;
        phone = builder.phone;
        otpVerified = builder.otpVerified;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the text before the first space. For example, "Ann Lee" gives "Ann", "" gives "",
     * and " Ann" gives "" because split keeps the leading empty piece.
     */
    public String getFirstName() {
        String[] nameComponents = name.split(" ");
        return nameComponents[0];
    }

    /**
     * Returns the last space-separated piece only when there are at least two. For example, "Ann
     * Marie Lee" gives "Lee". A single word, a blank name or "Ann " gives null, because split
     * drops trailing empty pieces.
     */
    public String getLastName() {
        if (name.trim().length() > 0) {
            String[] nameComponents = name.split(" ");
            int nameComponentCount = nameComponents.length;
            if (nameComponentCount > 1) {
                return nameComponents[nameComponentCount - 1];
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isOtpVerified() {
        return otpVerified;
    }

    @Keep
    public static final class Builder {

        String email;

        String phone;

        String name;

        boolean otpVerified;

        public Builder() {
        }

        /**
         * Copies all four values, so build() returns a new User with the same data unless a setter
         * changes it first.
         */
        public Builder(User user) {
            name = user.name;
            email = user.email;
            phone = user.phone;
            otpVerified = user.otpVerified;
        }

        public User build() {
            return new User(this);
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder otpVerified(boolean isVerified) {
            this.otpVerified = isVerified;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }
    }
}
