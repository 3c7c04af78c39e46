package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;

/**
 * Stand-in for the chat SDK's server (stubs/server), its DetailsApi calls: the detail page of an
 * item that a form's search offers, for a known business: a product of the store's catalogue, with
 * its price, pack and salt (GET details/products/{code}), or a restaurant of the data file's
 * "chat_restaurants", with its menu's pages and the order bar (GET details/restaurants?restaurant_id=);
 * and the pictures these and the businesses name, as plain solid placeholders (GET images/{name}).
 */
final class WelraroDetailsApiHandler {

    private WelraroDetailsApiHandler() {
    }

    static void register(Router router, ChatState state) {
        router.on("GET", "/details/products/{code}", request -> product(state, request));
        router.on("GET", "/details/restaurants", request -> restaurant(state, request));
        router.on("GET", "/images/{name}", request -> picture(state, request.path("name")));
    }

    /** A picture that the data names (a restaurant's menu page, a product's or a business's picture): a plain solid PNG. */
    private static Router.Answer picture(ChatState state, String name) {
        JsonPrimitive wanted = new JsonPrimitive(name);
        boolean named = false;
        for (JsonObject restaurant : state.data.list("chat_restaurants")) {
            named |= restaurant.getAsJsonArray("menu").contains(wanted);
        }
        for (JsonObject product : state.data.products()) {
            named |= wanted.equals(product.get("image"));
        }
        for (JsonElement business : state.businesses()) {
            named |= wanted.equals(business.getAsJsonObject().get("image_url"));
        }
        if (!named) {
            return Router.Answer.error(404, "no picture " + name);
        }
        return Router.Answer.picture(160, 120, new Color(0x90CAF9), "png");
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

    /** The search data of a form that searches the restaurants: each one, opening its menu page. */
    static JsonArray restaurantResults(ChatState state) {
        JsonArray list = new JsonArray();
        for (JsonObject restaurant : state.data.list("chat_restaurants")) {
            JsonObject payload = new JsonObject();
            payload.addProperty("id", restaurant.get("id").getAsString());
            payload.addProperty("url", "details/restaurants");
            payload.addProperty("uri", "CAROUSEL_DETAIL");
            JsonObject result = new JsonObject();
            result.addProperty("title", restaurant.get("name").getAsString());
            result.addProperty("caption", restaurant.get("cuisine").getAsString() + ", " + restaurant.get("area").getAsString());
            result.addProperty("action", "CAROUSEL_URL");
            result.add("payload", payload);
            list.add(result);
        }
        return list;
    }

    /** A restaurant's page as the SDK's CarouselPayload reads it; an order typed in its bar is sent "from" it. */
    private static Router.Answer restaurant(ChatState state, Router.Request request) {
        int id = request.intParam("restaurant_id", 0);
        JsonObject restaurant = null;
        for (JsonObject candidate : state.data.list("chat_restaurants")) {
            if (candidate.get("id").getAsInt() == id) {
                restaurant = candidate;
            }
        }
        if (restaurant == null || state.business(request.intParam("business_id", 0)) == null) {
            return Router.Answer.error(404, "no restaurant " + id + " for this business");
        }
        String name = restaurant.get("name").getAsString();
        JsonArray images = new JsonArray();
        for (JsonElement page : restaurant.getAsJsonArray("menu")) {
            images.add(StoreData.imageUrl(state.base, page.getAsString()));
        }
        JsonObject order = new JsonObject();
        order.addProperty("gogo_message", "from " + name);
        JsonObject bar = new JsonObject();
        bar.addProperty("type", "MESSAGE_BAR");
        bar.addProperty("actionable_text", "Your order from " + name);
        bar.addProperty("is_default", 1);
        bar.add("payload", order);
        JsonArray actionables = new JsonArray();
        actionables.add(bar);
        JsonObject detail = new JsonObject();
        detail.addProperty("title", name);
        detail.addProperty("sub_title", restaurant.get("cuisine").getAsString() + ", " + restaurant.get("area").getAsString());
        detail.addProperty("description", restaurant.get("about").getAsString());
        detail.add("images", images);
        detail.add("actionables", actionables);
        return Router.Answer.ok(detail);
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
