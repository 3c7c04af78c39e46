package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to api/DynamicPageApi, the store's dynamic pages. A
 * page is a category or a brand of the data file: a category's page has a section per brand of
 * its products, a brand's page a section per category, each linking to the other's page.
 */
final class DynamicPageApiHandler {

    private DynamicPageApiHandler() {
    }

    static void register(Router router, ServerState state) {
        StoreData data = state.data;
        router.on("GET", "/api/v1/pages/{id}", request -> {
            int id = StoreApiHandler.parse(request.path("id"));
            String pincode = request.param("pincode");
            if (!pincode.isEmpty() && data.storeFor(pincode) == null) {
                return Answer.error(404, "We do not deliver to " + pincode);
            }
            JsonObject category = data.find("categories", id);
            JsonObject brand = category == null ? data.find("brands", id) : null;
            if (category == null && brand == null) {
                return Answer.error(404, "No page " + request.path("id"));
            }
            JsonObject page = category != null ? category : brand;
            JsonObject header = new JsonObject();
            header.addProperty("title", page.get("name").getAsString());
            header.addProperty("logoUrl", StoreData.imageUrl(state.base, page.get("image").getAsString()));
            // A category's sections are its brands, a brand's its categories.
            String own = category != null ? "category" : "brand";
            String other = category != null ? "brands" : "categories";
            JsonArray sections = new JsonArray();
            for (JsonObject group : data.list(other)) {
                List<JsonObject> products = new ArrayList<>();
                for (JsonObject product : data.products()) {
                    if (product.get(own).getAsInt() == id
                            && product.get(category != null ? "brand" : "category").getAsInt() == group.get("id").getAsInt()) {
                        products.add(product);
                    }
                }
                if (products.isEmpty()) {
                    continue;
                }
                JsonObject template = new JsonObject();
                template.addProperty("pageId", String.valueOf(group.get("id").getAsInt()));
                template.addProperty("title", group.get("name").getAsString());
                JsonObject section = new JsonObject();
                section.addProperty("id", id + "-" + group.get("id").getAsInt());
                section.addProperty("title", group.get("name").getAsString());
                section.add("templateDetails", template);
                section.add("products", StoreApiHandler.details(state, products));
                sections.add(section);
            }
            JsonObject body = new JsonObject();
            body.add("header", header);
            body.add("sections", sections);
            return Answer.ok(body);
        });
    }
}
