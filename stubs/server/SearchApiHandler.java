package server;

import com.google.gson.JsonObject;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to api/SearchApi. Its request for a medicine the
 * search did not find shares its path with StoreApi.requestProduct (which names a sku): both are
 * answered here.
 */
final class SearchApiHandler {

    private SearchApiHandler() {
    }

    static void register(Router router, ServerState state) {
        router.on("POST", "/api/v1/products/request", request -> {
            String name = !request.param("medicine_name").isEmpty() ? request.param("medicine_name") : request.param("sku");
            if (name.trim().isEmpty()) {
                return Answer.error(400, "Tell us which product you need");
            }
            StoreServer.log("product asked for: " + name
                    + (request.param("mobile_no").isEmpty() ? "" : " (call " + request.param("mobile_no") + ")"));
            JsonObject result = new JsonObject();
            result.addProperty("description", "We will let you know when " + name + " is available");
            return Answer.success(result);
        });
    }
}
