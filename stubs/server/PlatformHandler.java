/*
 * Registers, on the given Router, handlers for platform application API paths, each answering from
 * the one shared ServerState and its StoreData file. They cover OTP sign-in, session, profile and
 * e-mail, the cart count, addresses, pincode lookup, serviceability, prices, navigation, short
 * links and the applied theme. Failures are built by error as a JSON body holding a message, the
 * status code as a string and success false.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import server.Router.Answer;
import server.Router.Request;

/**
 * Stand-in server (stubs/server): the answers to grimlock's ApplicationClient (SdkClient, the
 * Platform_base_url setting, under /platform/): the sign-in (an OTP per number, ServerState's),
 * session and profile, the cart count, addresses, pincodes, serviceability and prices of the data
 * file's products, and the applied theme. Errors come as {"message", "code"}, as FdkError reads them.
 */
final class PlatformHandler {

    private static final String ROOT = "/platform/service/application/";

    private PlatformHandler() {
    }

    static Answer error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("code", String.valueOf(code));
        body.addProperty("success", false);
        return new Answer(code, body);
    }

    static void register(Router router, ServerState state) {
        StoreData data = state.data;
        router.on("GET", ROOT + "cart/v1.0/basic", request -> {
            JsonObject body = new JsonObject();
            // Whether someone is signed in is held once in ServerState and is not read from the
            // request, so every client shares one session, cart and address book here, unlike the
            // real platform, where each user has a separate session.
            body.addProperty("user_cart_items_count", state.signedIn() ? state.cart.size() : 0);
            return Answer.ok(body);
        });
        router.on("GET", ROOT + "cart/v1.0/address", request -> {
            if (!state.signedIn()) {
                return error(401, "Sign in to see your addresses");
            }
            JsonArray list = new JsonArray();
            synchronized (state) {
                for (JsonObject address : state.addresses) {
                    list.add(platformAddress(state, address));
                }
            }
            JsonObject body = new JsonObject();
            body.add("address", list);
            return Answer.ok(body);
        });
        router.on("PUT", ROOT + "cart/v1.0/address/{id}", request -> updateAddress(state, request));
        router.on("POST", ROOT + "catalog/v1.0/products/serviceability", request -> {
            String pincode = pincode(request);
            JsonObject store = data.storeFor(pincode);
            JsonArray items = new JsonArray();
            for (JsonElement element : request.json().has("items") ? request.json().getAsJsonArray("items") : new JsonArray()) {
                JsonObject asked = element.getAsJsonObject();
                JsonObject product = byslug(data, asked.has("slug") ? asked.get("slug").getAsString() : "");
                JsonObject item = new JsonObject();
                item.add("slug", asked.get("slug"));
                item.addProperty("is_serviceable", store != null && product != null && product.get("stock").getAsInt() > 0);
                items.add(item);
            }
            JsonObject body = new JsonObject();
            body.addProperty("pincode", pincode);
            body.add("items", items);
            return Answer.ok(body);
        });
        router.on("GET", ROOT + "catalog/v1.0/products/{slug}/sizes/{size}/price", request -> {
            JsonObject product = byslug(data, request.path("slug"));
            if (product == null) {
                return error(404, "No product " + request.path("slug"));
            }
            JsonObject store = data.storeFor(pincode(request));
            if (store == null) {
                return error(400, "Not deliverable to " + pincode(request));
            }
            JsonObject price = new JsonObject();
            price.addProperty("marked", product.get("mrp").getAsDouble());
            price.addProperty("effective", product.get("price").getAsDouble());
            price.addProperty("currency_code", "INR");
            JsonObject body = new JsonObject();
            body.add("price", price);
            body.addProperty("quantity", product.get("stock").getAsInt());
            body.addProperty("store", store.get("name").getAsString());
            return Answer.ok(body);
        });
        router.on("GET", ROOT + "configuration/v1.0/token", request -> {
            JsonObject body = new JsonObject();
            body.add("tokens", new JsonObject());
            return Answer.ok(body);
        });
        router.on("GET", ROOT + "content/v1.0/navigations", request -> {
            // The data file's menu; the categories entry lists the data file's categories.
            JsonArray menu = new JsonArray();
            for (JsonObject entry : data.list("navigation")) {
                JsonObject reference = reference(state, entry.get("display").getAsString(), entry.get("page").getAsString(),
                        entry.get("image").getAsString());
                reference.add("acl", entry.has("acl") ? entry.get("acl") : new JsonArray());
                if ("categories".equals(entry.get("page").getAsString())) {
                    JsonArray sub = new JsonArray();
                    for (JsonObject category : data.list("categories")) {
                        sub.add(reference(state, category.get("name").getAsString(), "collection", category.get("image").getAsString()));
                    }
                    reference.add("sub_navigation", sub);
                }
                menu.add(reference);
            }
            JsonObject schema = new JsonObject();
            schema.add("navigation", menu);
            JsonArray items = new JsonArray();
            items.add(schema);
            JsonObject page = new JsonObject();
            page.addProperty("current", request.intParam("page_no", 1));
            page.addProperty("size", request.intParam("page_size", items.size()));
            page.addProperty("item_total", items.size());
            page.addProperty("has_next", false);
            JsonObject body = new JsonObject();
            body.add("items", items);
            body.add("page", page);
            return Answer.ok(body);
        });
        router.on("GET", ROOT + "logistics/v1.0/pincode/{pincode}", request -> {
            JsonObject store = data.storeFor(request.path("pincode"));
            if (store == null) {
                return error(404, "Unknown pincode " + request.path("pincode"));
            }
            JsonArray parents = new JsonArray();
            parents.add(parent("country", "India"));
            parents.add(parent("state", store.get("state").getAsString()));
            parents.add(parent("city", store.get("city").getAsString()));
            parents.add(parent("pincode", request.path("pincode")));
            JsonObject pincode = new JsonObject();
            pincode.addProperty("display_name", request.path("pincode"));
            pincode.add("parents", parents);
            JsonArray list = new JsonArray();
            list.add(pincode);
            JsonObject body = new JsonObject();
            body.add("data", list);
            return Answer.ok(body);
        });
        router.on("GET", ROOT + "share/v1.0/links/short-link/{hash}/original", request -> {
            // Short links are the data file's banner ids: each leads to its banner's page.
            for (JsonObject banner : data.list("banners")) {
                if (banner.get("id").getAsString().equals(request.path("hash"))) {
                    JsonObject url = new JsonObject();
                    url.addProperty("original", state.base + banner.get("url").getAsString().replaceFirst("^/", ""));
                    JsonObject body = new JsonObject();
                    body.add("url", url);
                    return Answer.ok(body);
                }
            }
            return error(404, "No short link " + request.path("hash"));
        });
        router.on("GET", ROOT + "theme/v1.0/applied-theme", request -> {
            JsonObject config = new JsonObject();
            config.addProperty("current", data.root.get("theme").getAsString());
            // The current theme with its global config (the app's settings, the payment SDK's merchant).
            JsonObject theme = new JsonObject();
            theme.addProperty("name", data.root.get("theme").getAsString());
            theme.add("global_config", data.root.get("theme_config"));
            JsonArray themes = new JsonArray();
            themes.add(theme);
            config.add("list", themes);
            JsonObject body = new JsonObject();
            body.add("config", config);
            return Answer.ok(body);
        });
        router.on("POST", ROOT + "user/authentication/v1.0/login/otp", request -> sendOtp(state, request, true));
        router.on("POST", ROOT + "user/authentication/v1.0/otp/mobile/send", request -> sendOtp(state, request, false));
        router.on("POST", ROOT + "user/authentication/v1.0/otp/mobile/verify", request -> {
            String number = state.requests.get(request.param("request_id"));
            if (number == null || !state.acceptOtp(number, request.param("otp"))) {
                return error(400, "Invalid OTP");
            }
            boolean existed;
            synchronized (state) {
                existed = state.accounts.contains(number);
                state.signIn(number);
            }
            JsonObject body = new JsonObject();
            body.add("user", user(state));
            body.addProperty("user_exists", existed);
            body.addProperty("register_token", "register-" + request.param("request_id"));
            return Answer.ok(body);
        });
        router.on("GET", ROOT + "user/platform/v1.0/config", request -> {
            JsonObject body = new JsonObject();
            String name = request.param("name").isEmpty() ? "valvirix" : request.param("name");
            body.addProperty("_id", name);
            body.addProperty("name", name);
            body.addProperty("display", "Valvirix");
            body.addProperty("active", true);
            body.addProperty("register", true);
            body.addProperty("forgot_password", false);
            JsonObject login = new JsonObject();
            login.addProperty("otp", true);
            login.addProperty("password", false);
            body.add("login", login);
            return Answer.ok(body);
        });
        router.on("GET", ROOT + "user/authentication/v1.0/session", request -> {
            if (!state.signedIn()) {
                return error(401, "Not signed in");
            }
            JsonObject body = new JsonObject();
            body.add("user", user(state));
            return Answer.ok(body);
        });
        router.on("GET", ROOT + "user/authentication/v1.0/logout", request -> {
            state.signOut();
            JsonObject body = new JsonObject();
            body.addProperty("logout", true);
            return Answer.ok(body);
        });
        router.on("POST", ROOT + "user/profile/v1.0/detail", request -> {
            if (!state.signedIn()) {
                return error(401, "Not signed in");
            }
            JsonObject form = request.json();
            if (AddressApiHandler.text(form, "first_name").isEmpty()) {
                return error(400, "Enter your first name");
            }
            synchronized (state) {
                state.profile.addProperty("firstname", AddressApiHandler.text(form, "first_name"));
                state.profile.addProperty("lastname", AddressApiHandler.text(form, "last_name"));
                if (!AddressApiHandler.text(form, "email").isEmpty()) {
                    state.profile.addProperty("email", AddressApiHandler.text(form, "email"));
                }
                if (!AddressApiHandler.text(form, "gender").isEmpty()) {
                    state.profile.addProperty("gender", AddressApiHandler.text(form, "gender"));
                }
            }
            JsonObject body = new JsonObject();
            body.add("user", user(state));
            body.addProperty("user_exists", true);
            return Answer.ok(body);
        });
        router.on("POST", ROOT + "user/profile/v1.0/email/link/send", request -> {
            String email = request.param("email");
            if (!state.signedIn() || !email.contains("@")) {
                return error(state.signedIn() ? 400 : 401, state.signedIn() ? "Enter a valid e-mail address" : "Not signed in");
            }
            // Only a log line is written and no e-mail goes out, unlike the real platform, which
            // mails a verification link.
            StoreServer.log("verification link sent to " + email);
            JsonObject body = new JsonObject();
            body.addProperty("verify_email_link", true);
            return Answer.ok(body);
        });
        router.on("PUT", ROOT + "user/profile/v1.0/email", request -> {
            String email = request.param("email");
            if (!state.signedIn() || !email.contains("@")) {
                return error(state.signedIn() ? 400 : 401, state.signedIn() ? "Enter a valid e-mail address" : "Not signed in");
            }
            synchronized (state) {
                state.profile.addProperty("email", email);
            }
            JsonObject body = new JsonObject();
            body.add("user", user(state));
            return Answer.ok(body);
        });
    }

    private static JsonObject reference(ServerState state, String display, String pageType, String image) {
        JsonObject page = new JsonObject();
        page.addProperty("type", pageType);
        JsonObject action = new JsonObject();
        action.addProperty("type", "page");
        action.add("page", page);
        JsonObject reference = new JsonObject();
        reference.addProperty("display", display);
        reference.addProperty("image", StoreData.imageUrl(state.base, image));
        reference.add("action", action);
        return reference;
    }

    private static JsonObject parent(String type, String name) {
        JsonObject parent = new JsonObject();
        parent.addProperty("sub_type", type);
        parent.addProperty("name", name);
        parent.addProperty("display_name", name);
        return parent;
    }

    /** The pincode of a platform request: its query, else the x-location-detail header's. */
    private static String pincode(Request request) {
        if (!request.param("pincode").isEmpty()) {
            return request.param("pincode");
        }
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\b(\\d{6})\\b").matcher(request.header("x-location-detail"));
        return matcher.find() ? matcher.group(1) : "";
    }

    /** A product by its slug: its url path ("product/1001"), its code or its name in lower case with dashes. */
    static JsonObject byslug(StoreData data, String slug) {
        for (JsonObject product : data.products()) {
            String code = product.get("code").getAsString();
            String named = product.get("name").getAsString().toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
            if (slug.equals(code) || slug.equals("product/" + code) || slug.equals(named)) {
                return product;
            }
        }
        return null;
    }

    private static Answer sendOtp(ServerState state, Request request, boolean login) {
        String number = request.param("mobile");
        if (!AuthApiHandler.validMobile(number)) {
            return error(400, "Please enter a valid mobile number");
        }
        String requestId = state.issueOtp(number);
        JsonObject body = new JsonObject();
        body.addProperty("request_id", requestId);
        body.addProperty("resend_timer", 30);
        body.addProperty("resend_token", "resend-" + requestId);
        body.addProperty("mobile", number);
        if (login) {
            body.addProperty("user_exists", state.accounts.contains(number));
        } else {
            body.addProperty("success", true);
        }
        return Answer.ok(body);
    }

    /** The signed-in customer as UserSchema reads it. */
    static JsonObject user(ServerState state) {
        synchronized (state) {
            JsonObject user = new JsonObject();
            user.addProperty("_id", String.valueOf(state.customerId()));
            user.addProperty("user_id", String.valueOf(state.customerId()));
            user.addProperty("external_id", String.valueOf(state.customerId()));
            user.addProperty("first_name", AddressApiHandler.text(state.profile, "firstname"));
            user.addProperty("last_name", AddressApiHandler.text(state.profile, "lastname"));
            if (state.profile.has("gender")) {
                user.addProperty("gender", state.profile.get("gender").getAsString());
            }
            user.addProperty("active", true);
            JsonArray phones = new JsonArray();
            JsonObject phone = new JsonObject();
            phone.addProperty("phone", state.mobile);
            phone.addProperty("primary", true);
            phone.addProperty("verified", true);
            phone.addProperty("active", true);
            phones.add(phone);
            user.add("phone_numbers", phones);
            JsonArray emails = new JsonArray();
            if (!AddressApiHandler.text(state.profile, "email").isEmpty()) {
                JsonObject email = new JsonObject();
                email.addProperty("email", state.profile.get("email").getAsString());
                email.addProperty("primary", true);
                email.addProperty("verified", false);
                email.addProperty("active", true);
                emails.add(email);
            }
            user.add("emails", emails);
            return user;
        }
    }

    /** An address of the state as the platform's Address reads it. */
    static JsonObject platformAddress(ServerState state, JsonObject address) {
        JsonObject out = new JsonObject();
        int id = address.get("id").getAsInt();
        out.addProperty("id", String.valueOf(id));
        out.addProperty("name", (AddressApiHandler.text(address, "firstname") + " " + AddressApiHandler.text(address, "lastname")).trim());
        String landmark = AddressApiHandler.text(address, "landmark");
        out.addProperty("address", AddressApiHandler.text(address, "street") + (landmark.isEmpty() ? "" : ", " + landmark));
        out.addProperty("city", AddressApiHandler.text(address, "city"));
        out.addProperty("state", AddressApiHandler.text(address, "state"));
        out.addProperty("area_code", AddressApiHandler.text(address, "pin"));
        out.addProperty("address_type", address.has("address_type") ? address.get("address_type").getAsString() : "home");
        out.addProperty("is_default_address", state.preferredAddress == id);
        return out;
    }

    /** Saves an address by id: the fields the platform's Address or UpdateAddressRequest gives. */
    private static Answer updateAddress(ServerState state, Request request) {
        if (!state.signedIn()) {
            return error(401, "Not signed in");
        }
        int id = StoreApiHandler.parse(request.path("id"));
        JsonObject body = request.json();
        synchronized (state) {
            JsonObject address = state.address(id);
            if (address == null) {
                return error(404, "No address " + request.path("id"));
            }
            for (Map.Entry<String, String> field : Map.of("city", "city", "state", "state", "area_code", "pin",
                    "address", "street").entrySet()) {
                if (!AddressApiHandler.text(body, field.getKey()).isEmpty()) {
                    address.addProperty(field.getValue(), AddressApiHandler.text(body, field.getKey()));
                }
            }
            if (!AddressApiHandler.text(body, "address_type").isEmpty()) {
                address.addProperty("address_type", AddressApiHandler.text(body, "address_type"));
            }
            if (body.has("is_default_address") && body.get("is_default_address").getAsBoolean()) {
                state.preferredAddress = id;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("is_updated", true);
        answer.addProperty("id", request.path("id"));
        return Answer.ok(answer);
    }
}
