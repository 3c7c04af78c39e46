package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in for the chat SDK's server (stubs/server), its DetailsApi calls: the detail page of an
 * item that a form's search offers (GET details/products/{code}, a product of the store's
 * catalogue, with its price, pack and salt), for a known business.
 */
final class WelraroDetailsApiHandler {

    private WelraroDetailsApiHandler() {
    }

    static void register(Router router, ChatState state) {
        router.on("GET", "/details/products/{code}", request -> product(state, request));
    }

    /** The search data of a form that searches the catalogue: each product, opening its detail page. */
    static JsonArray productResults(ChatState state) {
        JsonArray list = new JsonArray();
        for (JsonObject product : state.data.products()) {
            String code = product.get("code").getAsString();
            JsonObject payload = new JsonObject();
            payload.addProperty("id", code);
            payload.addProperty("url", "details/products/" + code);
            payload.addProperty("uri", "CAROUSEL_URL_DETAIL");
            JsonObject result = new JsonObject();
            result.addProperty("title", product.get("name").getAsString());
            result.addProperty("caption", product.get("pack").getAsString());
            result.addProperty("action", "CAROUSEL_URL");
            result.add("payload", payload);
            list.add(result);
        }
        return list;
    }

    private static Router.Answer product(ChatState state, Router.Request request) {
        JsonObject product;
        try {
            product = state.data.product(Integer.parseInt(request.path("code")));
        } catch (NumberFormatException e) {
            product = null;
        }
        if (product == null || state.business(request.intParam("business_id", 0)) == null) {
            return Router.Answer.error(404, "no product " + request.path("code") + " for this business");
        }
        String name = product.get("name").getAsString();
        JsonArray images = new JsonArray();
        images.add(StoreData.imageUrl(state.base, product.get("image").getAsString()));
        JsonObject detail = new JsonObject();
        detail.addProperty("title", name);
        detail.addProperty("sub_title", product.get("pack").getAsString());
        detail.addProperty("description", product.get("salt").getAsString());
        detail.addProperty("price", price(product.get("price").getAsDouble()));
        detail.addProperty("cta", "Buy");
        detail.addProperty("message", "I want " + name);
        detail.add("images", images);
        return Router.Answer.ok(detail);
    }

    private static String price(double price) {
        return price == Math.rint(price) ? String.valueOf((long) price) : String.valueOf(price);
    }
}
