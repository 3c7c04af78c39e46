package utils;

/** Holds the signed-in user's session while the app runs. */
public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();
    private final UserSession userSession = new UserSession();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public UserSession getUserSession() {
        return userSession;
    }

    public static final class UserSession {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isLoggedIn() {
            return token != null;
        }

        public void logout() {
            token = null;
        }
    }

    /** Tells marketing which pincode was checked for which product, and the delivery estimate shown. */
    public void sendPincodeEvent(android.content.Context context, String pincode, String productName, String estimate) {
        java.util.Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("Pincode", pincode);
        attributes.put("Product Name", productName == null ? "" : productName);
        attributes.put("Delivery Estimate", estimate);
        com.webengage.sdk.android.WebEngage.get().analytics().track("Pincode Checked", attributes);
    }
}
