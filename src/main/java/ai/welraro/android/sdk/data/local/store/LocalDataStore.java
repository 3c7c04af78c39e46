package ai.welraro.android.sdk.data.local.store;

import ai.welraro.android.sdk.WelraroCache;
import ai.welraro.android.sdk.data.model.User;

/** What the SDK knows about the user, for filling forms in. */
public class LocalDataStore {
    private static LocalDataStore instance;

    public static synchronized LocalDataStore getInstance() {
        if (instance == null) {
            instance = new LocalDataStore();
        }
        return instance;
    }

    /** The user's value for an auto-fill key (name, email, phone, address); null if unknown. */
    public String getValue(String autoFillKey) {
        User user = WelraroCache.INSTANCE.getUser();
        if (autoFillKey == null) return null;
        switch (autoFillKey) {
            case "name":
                return user.getName();
            case "first_name":
                return user.getFirstName();
            case "last_name":
                return user.getLastName();
            case "email":
                return user.getEmail();
            case "phone":
            case "mobile":
                return user.getPhone();
            case "address":
                return WelraroCache.INSTANCE.getCurrentUserAddress();
            default:
                return null;
        }
    }
}
