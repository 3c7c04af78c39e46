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
    }
}
