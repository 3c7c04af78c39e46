package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to the older screens' requests
 * (com.CaldeBex.Valvirix.utilities.ApiRequest, under v11.4/): password sign-in, register, the
 * password reset by a mailed code, the cart's lines and the prescriptions to pick at checkout,
 * the shop's common details, a device's push token and the HealthMemo sign-in; a category's
 * products and the prescription medicines; a prescription's upload; the checkout's addresses,
 * its order with its prescriptions and the order's payment status, and the gateways' pages (never paid).
 * Its accounts, HealthMemo's and the common details start from stubs/server/older-data.json; the
 * cart, the prescriptions and the categories are the store's state.
 */
final class ApiRequestHandler {

    static final String FILE = "stubs/server/older-data.json";
    private static final String V = "/v11.4/";

    /** Accounts by Login_Name (the email), and the signed-in tokens. */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final ServerState state;
    /** The rest of the data file: HealthMemo's accounts, the shop's common details. */
    private final JsonObject data;

    private ApiRequestHandler(ServerState state) {
        this.state = state;
        try (Reader reader = Files.newBufferedReader(Path.of(FILE), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
            data.getAsJsonArray("customers")
                    .forEach(c -> accounts.put(c.getAsJsonObject().get("Login_Name").getAsString(), c.getAsJsonObject().deepCopy()));
        } catch (IOException e) {
            throw new IllegalStateException("the server's data file " + FILE + " is not readable", e);
        }
    }

    static void register(Router router, ServerState state) {
        ApiRequestHandler older = new ApiRequestHandler(state);
        router.on("POST", V + "login.php", older::login);
        router.on("POST", V + "register_customer.php", older::registerCustomer);
        router.on("POST", V + "forgotpassword.php", older::forgotPassword);
        router.on("POST", V + "reset_password.php", older::resetPassword);
        router.on("GET", V + "cart.php", older::cart);
        router.on("GET", V + "fetch_prescription_list.php", older::prescriptions);
        router.on("GET", V + "product_list.php", older::productList);
        router.on("POST", V + "upload_prescription.php", older::uploadPrescription);
        router.on("GET", V + "address_list.php", older::addressList);
        router.on("POST", V + "add_address.php", older::addAddress);
        router.on("POST", V + "place_order.php", older::placeOrder);
        router.on("GET", V + "order_status.php", older::orderStatus);
        for (String gateway : new String[] {"billdesk", "payu", "paytm", "jio", "ccavenue"}) {
            router.on("POST", "/gateway/" + gateway, older::gatewayPage);
        }
        router.on("GET", V + "common-details.php", older::commonDetails);
        router.on("POST", V + "insert-push-notification.php", older::insertPushNotification);
        router.on("POST", V + "healthmemo_login.php", older::healthMemoLogin);
    }

    static Answer fail(String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "fail");
        body.addProperty("error_code", code);
        body.addProperty("error_message", message);
        return Answer.ok(body);
    }

    /** A new token for the account, and the profile the screens keep. */
    private synchronized Answer signedIn(JsonObject account) {
        String login = account.get("Login_Name").getAsString();
        state.signIn(account.get("Phone_No").getAsString());
        String token = state.sessionToken;
        tokens.put(token, login);
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        for (String key : new String[] {"Login_Name", "first_name", "last_name", "Phone_No", "gender", "date_of_birth"}) {
            result.addProperty(key, account.has(key) ? account.get(key).getAsString() : "");
        }
        result.addProperty("customer_type", account.has("new") ? "new" : "existing");
        result.addProperty("Email_Id", login);
        result.addProperty("enc_email", Base64.getUrlEncoder().encodeToString(login.getBytes(StandardCharsets.UTF_8)));
        String age = "";
        try {
            LocalDate born = LocalDate.parse(result.get("date_of_birth").getAsString(), DateTimeFormatter.ofPattern("d-M-yyyy"));
            age = String.valueOf(Period.between(born, LocalDate.now()).getYears());
        } catch (RuntimeException unknown) {
            // no date of birth given
        }
        result.addProperty("age", age);
        return Answer.success(result);
    }

    private synchronized Answer login(Router.Request request) {
        JsonObject account = accounts.get(request.param("Login_Name").trim().toLowerCase());
        if (account == null || !account.get("password").getAsString().equals(request.param("Login_password"))) {
            return fail("invalid_login", "The email or password you entered is incorrect");
        }
        return signedIn(account);
    }

    private synchronized Answer registerCustomer(Router.Request request) {
        String email = request.param("Email_Id").trim().toLowerCase();
        if (!email.contains("@") || request.param("Login_password").length() < 6 || request.param("Customer_First_Name").isEmpty()) {
            return fail("invalid_input", "Please fill in every field");
        }
        if (accounts.containsKey(email)) {
            return fail("already_registered", "This Email ID is already registered. Please sign in");
        }
        JsonObject account = new JsonObject();
        account.addProperty("Login_Name", email);
        account.addProperty("password", request.param("Login_password"));
        account.addProperty("first_name", request.param("Customer_First_Name"));
        account.addProperty("last_name", request.param("CustmerLastName"));
        account.addProperty("Phone_No", request.param("Phone_No"));
        account.addProperty("date_of_birth", request.param("Date_Of_Birth"));
        account.addProperty("signup_offers", request.param("signup_offers"));
        account.addProperty("new", true);
        accounts.put(email, account);
        return signedIn(account);
    }

    /** Mails (logs) a reset code to a registered email. */
    private synchronized Answer forgotPassword(Router.Request request) {
        String email = request.param("email_id").trim().toLowerCase();
        if (!accounts.containsKey(email)) {
            return fail("unknown_email", "This Email ID is not registered with us");
        }
        // seven digits: the code the shop's SMS starts with (OtpReceiver reads seven characters)
        state.issueOtp(email, 7);
        JsonObject result = new JsonObject();
        result.addProperty("message", "A code has been sent to " + email);
        return Answer.success(result);
    }

    /** The code names the account (the screen sends no email); the new password replaces the old one. */
    private synchronized Answer resetPassword(Router.Request request) {
        String password = request.param("new_password");
        if (password.length() < 6 || !password.equals(request.param("confirm_new_password"))) {
            return fail("invalid_password", "The passwords do not match or are too short");
        }
        for (Entry<String, JsonObject> account : accounts.entrySet()) {
            if (state.acceptOtp(account.getKey(), request.param("otp_token").trim())) {
                account.getValue().addProperty("password", password);
                return signedIn(account.getValue());
            }
        }
        return fail("invalid_otp", "The code you entered is incorrect");
    }

    private synchronized boolean authenticated(Router.Request request) {
        String login = tokens.get(request.param("token"));
        return login != null && login.equalsIgnoreCase(request.param("Login_Name"));
    }

    /** FETCH: the cart's lines (name, quantity, selling price) and its totals. */
    private Answer cart(Router.Request request) {
        if (!authenticated(request)) {
            return fail("user_not_authenticated", "Please sign in");
        }
        JsonObject result = new JsonObject();
        JsonArray items = new JsonArray();
        synchronized (state) {
            for (Entry<Integer, Integer> line : state.cart.entrySet()) {
                JsonObject product = state.data.product(line.getKey());
                JsonObject item = new JsonObject();
                item.addProperty("product_code", line.getKey());
                item.addProperty("product_name", product.get("name").getAsString());
                item.addProperty("quantity", line.getValue());
                item.addProperty("price", product.get("price").getAsDouble());
                item.addProperty("rx", product.get("rx").getAsBoolean() ? "Y" : "N");
                items.add(item);
            }
            result.add("cart_items", items);
            result.addProperty("total", state.cartTotals().get("payable"));
            result.addProperty("clear_orderid", state.cart.isEmpty() ? "Y" : "N");
        }
        return Answer.success(result);
    }

    /** A page of the customer's uploaded prescriptions, newest first; count is how many there are. */
    private Answer prescriptions(Router.Request request) {
        if (!authenticated(request)) {
            return fail("user_not_authenticated", "Please sign in");
        }
        JsonArray list = new JsonArray();
        int count;
        synchronized (state) {
            count = state.uploadedPrescriptions.size();
            // "limit" is the 1-based row a page of twenty starts at (1, 21, 41... as the screen scrolls)
            int start = Math.max(request.intParam("limit", 1), 1) - 1;
            for (int i = count - 1 - start; i >= 0 && list.size() < 20; i--) {
                String id = state.uploadedPrescriptions.get(i);
                JsonObject prescription = new JsonObject();
                prescription.addProperty("prescription_id", id);
                prescription.addProperty("order_id", "");
                prescription.addProperty("prescription_date", HealthState.today("dd MMM yyyy"));
                prescription.addProperty("display_name", "Prescription " + (i + 1));
                list.add(prescription);
            }
        }
        JsonObject result = new JsonObject();
        result.add("presc_details", list);
        result.addProperty("count", count);
        return Answer.success(result);
    }

    /** A category's products (cat_id), or the medicines sold against a prescription (page_name drug_list). */
    private Answer productList(Router.Request request) {
        String category = request.param("cat_id");
        boolean rxOnly = "drug_list".equals(request.param("page_name"));
        JsonArray list = new JsonArray();
        for (JsonObject product : state.data.products()) {
            if ((category.isEmpty() || product.get("category").getAsString().equals(category))
                    && (!rxOnly || product.get("rx").getAsBoolean())) {
                JsonObject item = new JsonObject();
                item.addProperty("product_code", product.get("code").getAsInt());
                item.addProperty("product_name", product.get("name").getAsString());
                item.addProperty("price", product.get("price").getAsDouble());
                list.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("product_list", list);
        result.addProperty("count", list.size());
        return Answer.success(result);
    }

    /** A picture of a prescription (image, base64) kept under a new id, as the customer's uploads are. */
    private Answer uploadPrescription(Router.Request request) {
        if (!authenticated(request)) {
            return fail("user_not_authenticated", "Please sign in");
        }
        if (request.param("image").isEmpty()) {
            return fail("invalid_input", "Please add a picture of the prescription");
        }
        JsonObject result = new JsonObject();
        synchronized (state) {
            result.addProperty("prescription_id", PrescriptionApiHandler.upload(state).get("uploadedPrescriptionId").getAsString());
            result.addProperty("display_name", "Prescription " + state.uploadedPrescriptions.size());
        }
        return Answer.success(result);
    }

    /** The customer's shipping addresses (id, text). */
    private Answer addressList(Router.Request request) {
        if (!authenticated(request)) {
            return fail("user_not_authenticated", "Please sign in");
        }
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (JsonObject address : state.addresses) {
                JsonObject item = new JsonObject();
                item.addProperty("address_id", address.get("id").getAsInt());
                item.addProperty("address", AddressApiHandler.text(address, "firstname") + ", " + AddressApiHandler.text(address, "street")
                        + ", " + AddressApiHandler.text(address, "city") + " " + AddressApiHandler.text(address, "pin"));
                list.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("address_list", list);
        return Answer.success(result);
    }

    /** A new shipping address: each field is needed and the pincode has six digits. */
    private Answer addAddress(Router.Request request) {
        if (!authenticated(request)) {
            return fail("user_not_authenticated", "Please sign in");
        }
        String[] fields = {"name", "address", "city", "pincode", "mobile"};
        for (String field : fields) {
            if (request.param(field).trim().isEmpty()) {
                return fail("invalid_input", "Please enter the " + field);
            }
        }
        if (!request.param("pincode").trim().matches("\\d{6}")) {
            return fail("invalid_pincode", "Please enter a valid 6 digit pincode");
        }
        JsonObject address = new JsonObject();
        synchronized (state) {
            address.addProperty("id", state.newId());
            address.addProperty("firstname", request.param("name").trim());
            address.addProperty("street", request.param("address").trim());
            address.addProperty("city", request.param("city").trim());
            address.addProperty("pin", request.param("pincode").trim());
            address.addProperty("mobile_no", request.param("mobile").trim());
            state.addresses.add(address);
        }
        JsonObject result = new JsonObject();
        result.addProperty("address_id", address.get("id").getAsInt());
        return Answer.success(result);
    }

    /**
     * The cart becomes an order for the picked address, with the customer's prescriptions it names
     * (prescription_ids): cash on delivery places it, an online payment leaves it waiting for its
     * payment, with the post data of the gateway's page.
     */
    private Answer placeOrder(Router.Request request) {
        if (!authenticated(request)) {
            return fail("user_not_authenticated", "Please sign in");
        }
        String mode = request.param("payment_mode");
        if (mode.isEmpty() || request.param("delivery_method").isEmpty() || request.param("Customer_Name").trim().isEmpty()) {
            return fail("invalid_input", "Please complete every checkout step");
        }
        JsonObject order;
        synchronized (state) {
            if (state.address(request.intParam("address_id", 0)) == null) {
                return fail("invalid_address", "Please pick a shipping address");
            }
            JsonArray prescriptions = new JsonArray();
            for (String id : request.param("prescription_ids").trim().split("\\s*,\\s*")) {
                if (!id.isEmpty() && !state.uploadedPrescriptions.contains(id)) {
                    return fail("invalid_prescription", "A prescription of this order was not found");
                } else if (!id.isEmpty()) {
                    prescriptions.add(id);
                }
            }
            state.preferredAddress = request.intParam("address_id", 0);
            boolean cod = "COD".equals(mode);
            order = state.placeOrder(cod ? OrderApiHandler.PLACED : OrderApiHandler.PAYMENT_PENDING, cod ? PaymentApiHandler.COD : mode);
            if (order != null) {
                order.add("prescriptionIds", prescriptions);
            }
        }
        if (order == null) {
            return fail("cart_empty", "Your cart is empty");
        }
        JsonObject result = new JsonObject();
        result.addProperty("order_id", order.get("orderId").getAsString());
        result.addProperty("amount", order.get("orderAmount").getAsString());
        result.addProperty("postData", "txnid=" + order.get("orderId").getAsString() + "&amount=" + order.get("orderAmount").getAsString());
        return Answer.success(result);
    }

    /** An order's status and whether it is paid (billing: only a test's own call marks a payment paid). */
    private Answer orderStatus(Router.Request request) {
        if (!authenticated(request)) {
            return fail("user_not_authenticated", "Please sign in");
        }
        JsonObject order = state.order(request.param("order_id"));
        if (order == null) {
            return fail("unknown_order", "This order was not found");
        }
        String mode = order.get("paymentMode").getAsString();
        JsonObject result = new JsonObject();
        result.addProperty("order_id", order.get("orderId").getAsString());
        result.addProperty("order_status", order.get("orderStatus").getAsString());
        synchronized (state) {
            result.addProperty("payment_status", PaymentApiHandler.COD.equals(mode) ? "Cash on delivery"
                    : state.paidOrders.contains(order.get("orderId").getAsString()) ? "Paid" : "Not paid");
            JsonArray prescriptions = new JsonArray();
            if (order.has("prescriptionIds")) {
                for (com.google.gson.JsonElement id : order.getAsJsonArray("prescriptionIds")) {
                    JsonObject prescription = new JsonObject();
                    prescription.addProperty("prescription_id", id.getAsString());
                    prescription.addProperty("display_name", "Prescription " + (state.uploadedPrescriptions.indexOf(id.getAsString()) + 1));
                    prescriptions.add(prescription);
                }
            }
            result.add("prescriptions", prescriptions);
        }
        return Answer.success(result);
    }

    /**
     * A payment gateway's page (billing stand-in): it takes no payment and posts back a not-paid
     * result through the interface its payment screen adds (PayU, PayTM, HTMLOUT).
     */
    private Answer gatewayPage(Router.Request request) {
        String path = request.path;
        String name = path.substring(path.lastIndexOf('/') + 1);
        String order = request.param("txnid");
        String call = name.equals("paytm") ? "PayTM.showResponse('not paid')"
                : name.equals("ccavenue") ? "HTMLOUT.processHTML('<head>Failure</head>')" : "PayU.onFailure('not paid')";
        StoreServer.log("gateway " + name + ": order " + order + " not paid");
        return Answer.ok(new com.google.gson.JsonPrimitive("<html><body><p>Order " + order + ": not paid</p><script>"
                + call + ";</script></body></html>"));
    }

    /** A HealthMemo account's sign-in: its password checked, then the shop's account of that email (made on first use). */
    private synchronized Answer healthMemoLogin(Router.Request request) {
        String email = request.param("Login_Name").trim().toLowerCase();
        for (com.google.gson.JsonElement element : data.getAsJsonArray("healthmemo_accounts")) {
            JsonObject memo = element.getAsJsonObject();
            if (memo.get("Login_Name").getAsString().equals(email)
                    && memo.get("password").getAsString().equals(request.param("Login_password"))) {
                JsonObject account = accounts.get(email);
                if (account == null) {
                    account = memo.deepCopy();
                    account.addProperty("new", true);
                    accounts.put(email, account);
                }
                return signedIn(account);
            }
        }
        return fail("invalid_login", "The HealthMemo email or password you entered is incorrect");
    }

    /** A device's push token, kept for the user it names (a guest's under ""). */
    private synchronized Answer insertPushNotification(Router.Request request) {
        String user = request.param("uid").trim().toLowerCase();
        String token = request.param("device_token").trim();
        if (token.isEmpty() || request.param("device_type").isEmpty()) {
            return fail("invalid_input", "A device token and type are needed");
        }
        if (!user.isEmpty() && !accounts.containsKey(user)) {
            return fail("unknown_user", "This Email ID is not registered with us");
        }
        synchronized (state) {
            state.pushTokens.put(user, token);
        }
        JsonObject result = new JsonObject();
        result.addProperty("uid", user);
        return Answer.success(result);
    }

    /** The shop's settings the screens keep: categories from the store's catalogue, the rest from the data file. */
    private Answer commonDetails(Router.Request request) {
        JsonObject details = data.getAsJsonObject("common_details");
        JsonObject result = JsonParser.parseString(details.getAsJsonObject("result").toString()
                .replace("{base}", state.base)).getAsJsonObject();
        JsonArray menu = new JsonArray();
        for (JsonObject category : state.data.list("categories")) {
            menu.add(category(category));
        }
        JsonArray home = new JsonArray();
        for (com.google.gson.JsonElement id : details.getAsJsonArray("home_category_ids")) {
            JsonObject category = state.data.find("categories", id.getAsInt());
            if (category != null) {
                home.add(category(category));
            }
        }
        result.add("menu_category", menu);
        result.add("home_category", home);
        JsonObject body = Answer.success(result).body.getAsJsonObject();
        body.addProperty("healthmemo_url", details.get("healthmemo_url").getAsString());
        return Answer.ok(body);
    }

    private static JsonObject category(JsonObject category) {
        JsonObject out = new JsonObject();
        out.addProperty("cat_id", category.get("id").getAsString());
        out.addProperty("name", category.get("name").getAsString());
        return out;
    }
}
