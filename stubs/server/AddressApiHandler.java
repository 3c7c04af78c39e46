package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to com.obretia.valvirix.base.api.AddressApi, the
 * signed-in customer's addresses (kept in the state) and the pincodes the data file's stores serve.
 */
final class AddressApiHandler {

    static final String[] FIELDS = {"firstname", "lastname", "street", "landmark", "city", "state", "pin", "mobile_no"};

    private AddressApiHandler() {
    }

    static void register(Router router, ServerState state) {
        router.on("GET", "/api/v1/customer/address", request -> {
            if (!AuthApiHandler.authorized(state, request)) {
                return Answer.error(401, "Sign in again");
            }
            return Answer.success(addressList(state));
        });
        router.on("GET", "/api/v1/pincode/serviceability", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("pincode", request.param("pincode"));
            result.addProperty("serviceable", state.data.storeFor(request.param("pincode")) != null);
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/pincode/details", request -> {
            JsonObject store = state.data.storeFor(request.param("pincode"));
            if (store == null) {
                return Answer.error(404, "Unknown pincode " + request.param("pincode"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("city", store.get("city").getAsString());
            result.addProperty("state", store.get("state").getAsString());
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/customer/address", request -> {
            if (!AuthApiHandler.authorized(state, request)) {
                return Answer.error(401, "Sign in again");
            }
            JsonObject body = request.json();
            String error = check(body);
            if (error != null) {
                return Answer.error(400, error);
            }
            int id = body.has("id") && body.get("id").getAsInt() > 0 ? body.get("id").getAsInt() : 0;
            JsonObject result = new JsonObject();
            result.addProperty("address_id", save(state, id, body));
            return id > 0 && state.address(id) == null ? Answer.error(404, "No address " + id) : Answer.success(result);
        });
    }

    /** Why an address can't be saved; null when it can. */
    static String check(JsonObject address) {
        String pin = text(address, "pin");
        if (text(address, "firstname").isEmpty() || text(address, "street").isEmpty()) {
            return "Enter the name and the address";
        }
        if (!pin.matches("\\d{6}")) {
            return "Enter a 6-digit pincode";
        }
        return null;
    }

    static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString().trim() : "";
    }

    /** Adds the address (id 0) or changes the one with the id; answers its id (0 for an unknown one). */
    static synchronized int save(ServerState state, int id, JsonObject fields) {
        synchronized (state) {
            JsonObject address = id > 0 ? state.address(id) : new JsonObject();
            if (address == null) {
                return 0;
            }
            if (id == 0) {
                address.addProperty("id", state.newId());
                state.addresses.add(address);
            }
            for (String field : FIELDS) {
                if (fields.has(field)) {
                    address.addProperty(field, text(fields, field));
                }
            }
            if (state.preferredAddress == 0) {
                state.preferredAddress = address.get("id").getAsInt();
            }
            return address.get("id").getAsInt();
        }
    }

    /** {address_list: [...]} (MStarAddressModel each). */
    static JsonObject addressList(ServerState state) {
        JsonArray list = new JsonArray();
        synchronized (state) {
            state.addresses.forEach(address -> list.add(address.deepCopy()));
        }
        JsonObject result = new JsonObject();
        result.add("address_list", list);
        return result;
    }
}
