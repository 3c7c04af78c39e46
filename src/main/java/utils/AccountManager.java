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

    /**
     * Tells marketing where the account now delivers: the pin code stored in the preferences, with
     * the diagnostics cart it belongs to.
     */
    public void updateAccount(AppPreferences preferences, int cartId, android.content.Context context) {
        com.webengage.sdk.android.WebEngage.get().user().setAttribute("Pincode", preferences.getPinCode());
        java.util.Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("Pincode", preferences.getPinCode());
        attributes.put("Cart Id", cartId);
        com.webengage.sdk.android.WebEngage.get().analytics().track("Location Updated", attributes);
    }

    /** Tells marketing that the customer goes on to pick a lab for these tests. */
    public void trackProceedToSelectLab(AppPreferences preferences, com.obretia.valvirix.diagnostic.model.LabDescription lab,
                                        java.util.List<com.obretia.valvirix.base.model.Test> tests, android.content.Context context) {
        java.util.Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("Pincode", preferences.getDiagnosticPinCode());
        attributes.put("Lab Name", lab != null && lab.getLabName() != null ? lab.getLabName() : "");
        attributes.put("Test Count", tests != null ? tests.size() : 0);
        com.webengage.sdk.android.WebEngage.get().analytics().track("Proceed To Select Lab", attributes);
    }
}
