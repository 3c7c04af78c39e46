package server;

/**
 * Stand-in server (stubs/server): the answers to com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi.
 * The catalog side (packages, health concerns, labs, rewards, search) and the booking side (cart, slots,
 * patients, review, order, tracking) register apart.
 */
final class DiagnosticsApiHandler {

    private DiagnosticsApiHandler() {
    }

    static void register(Router router, ServerState state) {
        registerCatalog(router, state);
        registerBooking(router, state);
    }

    // The catalog: packages, health concerns, labs, rewards, search.
    private static void registerCatalog(Router router, ServerState state) {
    }

    // ------------------------------------------------------------------------------------------

    // The booking: cart, slots, patients, review, order, tracking.
    private static void registerBooking(Router router, ServerState state) {
        com.google.gson.JsonObject booking = loadBooking();
        // The patient step's members: the signed-in customer first, then the account's family of the data file.
        router.on("GET", "/api/v2/diagnostic/ehr/family", request -> {
            if (!state.signedIn()) {
                return Router.Answer.error(401, "Sign in to choose a patient");
            }
            return Router.Answer.success(family(state, booking));
        });
    }

    /** The booking side's data file, relative to the project's folder. */
    static final String BOOKING_FILE = "stubs/server/diagnostics-v2-booking-data.json";

    private static com.google.gson.JsonObject loadBooking() {
        try (java.io.Reader reader = java.nio.file.Files.newBufferedReader(java.nio.file.Path.of(BOOKING_FILE), java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the server's data file " + BOOKING_FILE + " is not readable", e);
        }
    }

    /** The customer (from the profile) and the data file's family, each member's id made from the customer's. */
    private static com.google.gson.JsonObject family(ServerState state, com.google.gson.JsonObject booking) {
        com.google.gson.JsonArray members = new com.google.gson.JsonArray();
        int customer = state.customerId();
        com.google.gson.JsonObject self = new com.google.gson.JsonObject();
        self.addProperty("id", customer);
        String first = state.profile.has("firstname") ? state.profile.get("firstname").getAsString() : "";
        self.addProperty("name", first.isEmpty() ? state.mobile : first);
        self.addProperty("relationship", "Self");
        for (String key : new String[]{"gender", "age", "dateOfBirth"}) {
            if (state.profile.has(key)) {
                self.add(key, state.profile.get(key));
            }
        }
        members.add(memberEntry(self, true));
        int n = 0;
        for (com.google.gson.JsonElement element : booking.getAsJsonArray("family")) {
            com.google.gson.JsonObject info = element.getAsJsonObject().deepCopy();
            info.addProperty("id", customer * 10 + ++n);
            members.add(memberEntry(info, false));
        }
        com.google.gson.JsonObject result = new com.google.gson.JsonObject();
        result.add("members", members);
        result.add("ehrVitalConfigs", booking.get("ehrVitalConfigs"));
        result.add("errorMessages", booking.get("errorMessages"));
        return result;
    }

    private static com.google.gson.JsonObject memberEntry(com.google.gson.JsonObject info, boolean primary) {
        com.google.gson.JsonObject entry = new com.google.gson.JsonObject();
        entry.add("memberInfo", info);
        entry.addProperty("isPrimaryUser", primary);
        return entry;
    }
}
