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

    /** Tells marketing which tests and packages the diagnostics cart holds as it goes on to lab selection. */
    public void fetchDiagnosticData(AppPreferences preferences, java.util.List<com.obretia.valvirix.diagnostic.model.DiagnosticPackage> packages,
                                    java.util.List<com.obretia.valvirix.base.model.Test> tests, android.content.Context context) {
        java.util.Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("Pincode", preferences.getDiagnosticPinCode());
        attributes.put("Tests", testNames(tests));
        attributes.put("Package Count", packages != null ? packages.size() : 0);
        com.webengage.sdk.android.WebEngage.get().analytics().track("Diagnostic Cart", attributes);
    }

    /** Tells marketing which lab was chosen for which tests, at what price and pin code. */
    public void trackLabSelection(AppPreferences preferences, String pinCode, java.util.List<com.obretia.valvirix.base.model.Test> tests,
                                  double price, String labName, android.content.Context context) {
        java.util.Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("Pincode", pinCode);
        attributes.put("Lab Name", labName);
        attributes.put("Tests", testNames(tests));
        attributes.put("Price", price);
        com.webengage.sdk.android.WebEngage.get().analytics().track("Diagnostic Lab Selected", attributes);
    }

    /**
     * Tells marketing who the booking is for and what: the tests of a test booking, or the package
     * (as a map of its fields) of a package booking, with the lab and price.
     */
    public void sendPatientDetailsEvent(AppPreferences preferences, String pinCode, String age, String gender, String name,
                                        boolean isTest, java.util.List<com.obretia.valvirix.base.model.Test> tests,
                                        java.util.HashMap<String, Object> packageDetails, String labName, double price,
                                        android.content.Context context) {
        com.webengage.sdk.android.WebEngage.get().analytics().track("Diagnostic Patient Details",
                patientAttributes(pinCode, age, gender, name, isTest, tests, packageDetails, labName, price));
    }

    /**
     * Tells marketing the collection slot chosen for the booking, with the patient, the tests (or the
     * package, as a map of its fields), the lab, the price and the collection address.
     */
    public void trackSlotSelection(AppPreferences preferences, String pinCode, String age, String gender, String name,
                                   boolean isTest, java.util.List<com.obretia.valvirix.base.model.Test> tests,
                                   java.util.HashMap<String, Object> packageDetails, String labName, double price,
                                   java.util.HashMap<String, Object> address, String slotDay, String slotTime,
                                   android.content.Context context) {
        java.util.Map<String, Object> attributes = patientAttributes(pinCode, age, gender, name, isTest, tests, packageDetails, labName, price);
        attributes.put("Address", address);
        attributes.put("Slot Day", slotDay);
        attributes.put("Slot Time", slotTime);
        com.webengage.sdk.android.WebEngage.get().analytics().track("Diagnostic Slot Selected", attributes);
    }

    /** The booking's patient, lab and price, with its tests' names or its package. */
    private static java.util.Map<String, Object> patientAttributes(String pinCode, String age, String gender, String name,
                                                                   boolean isTest, java.util.List<com.obretia.valvirix.base.model.Test> tests,
                                                                   java.util.HashMap<String, Object> packageDetails, String labName, double price) {
        java.util.Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("Pincode", pinCode);
        attributes.put("Age", age);
        attributes.put("Gender", gender);
        attributes.put("Name", name);
        attributes.put("Lab Name", labName);
        attributes.put("Price", price);
        if (isTest) {
            attributes.put("Tests", testNames(tests));
        } else {
            attributes.put("Package", packageDetails);
        }
        return attributes;
    }

    private static java.util.List<String> testNames(java.util.List<com.obretia.valvirix.base.model.Test> tests) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.obretia.valvirix.base.model.Test test : tests) {
            names.add(test.getTestName());
        }
        return names;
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

    /** Tells marketing a product went on or off the wish list. */
    public void trackWishlistEvent(android.content.Context context, com.obretia.valvirix.base.model.MStarProductDetails product,
                                   boolean added, String source) {
        java.util.Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("Product Code", product == null ? 0 : product.getProductCode());
        attributes.put("Product Name", product == null || product.getDisplayName() == null ? "" : product.getDisplayName());
        attributes.put("Source", source == null ? "" : source);
        com.webengage.sdk.android.WebEngage.get().analytics().track(added ? "Added To Wishlist" : "Removed From Wishlist", attributes);
    }

    /** Tells marketing a product page checked delivery to a pincode, and the estimate shown. */
    public void trackDeliveryCheck(android.content.Context context, String pincode, String productId, String estimate) {
        java.util.Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("Pincode", pincode);
        attributes.put("Product Id", productId == null ? "" : productId);
        attributes.put("Delivery Estimate", estimate);
        com.webengage.sdk.android.WebEngage.get().analytics().track("Delivery Checked", attributes);
    }

    /** Tells marketing the cart was opened, and from where. */
    public void trackCartClick(boolean fromHome, boolean fromSearch, String source, boolean fromProductPage) {
        java.util.Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("From Home", fromHome);
        attributes.put("From Search", fromSearch);
        attributes.put("Source", source == null ? "" : source);
        attributes.put("From Product Page", fromProductPage);
        com.webengage.sdk.android.WebEngage.get().analytics().track("Cart Clicked", attributes);
    }

    /** Logs a named event with its detail, as the home page's taps do. */
    public void sendEvent(String eventName, String detail) {
        new FireBaseAnalyticsHelper().logEvent(detail, eventName);
    }

    /** Logs a named event with its detail. */
    public void logEvent(String eventName, String detail) {
        sendEvent(eventName, detail);
    }
}
