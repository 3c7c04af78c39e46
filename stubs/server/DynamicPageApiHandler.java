package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to api/DynamicPageApi, the store's dynamic pages. A
 * page is a category or a brand of the data file: a category's page has a section per brand of
 * its products, a brand's page a section per category, each linking to the other's page. The
 * other pages (the medicine page, offer landing pages) come from stubs/server/store-pages-data.json:
 * each of their sections lists the catalogue's products in stock that meet its rules (prescription
 * or not, categories, least discount off the MRP in percent).
 */
final class DynamicPageApiHandler {

    /** The pages made of rules, relative to the project's folder. */
    static final String PAGES_FILE = "stubs/server/store-pages-data.json";
    /** How many products a section's page holds. */
    static final int SECTION_PAGE = 10;

    private DynamicPageApiHandler() {
    }

    static void register(Router router, ServerState state) {
        StoreData data = state.data;
        StoreData pages = CustomerApiHandler.load(PAGES_FILE);
        router.on("GET", "/api/v1/pages/{id}", request -> {
            String pincode = request.param("pincode");
            if (!pincode.isEmpty() && data.storeFor(pincode) == null) {
                return Answer.error(404, "We do not deliver to " + pincode);
            }
            JsonObject page = page(state, pages, StoreApiHandler.parse(request.path("id")));
            return page == null ? Answer.error(404, "No page " + request.path("id")) : Answer.ok(page);
        });
        // A list page's products: the product list's answer (filters, query, sort index), its hits as results.
        router.on("GET", "/api/v1/listing/products", request -> {
            String pincode = request.param("pincode");
            if (!pincode.isEmpty() && data.storeFor(pincode) == null) {
                return Answer.error(404, "We do not deliver to " + pincode);
            }
            JsonObject body = StoreApiHandler.products(state, request);
            body.add("results", body.remove("hits"));
            return Answer.ok(body);
        });
        // One section of a page, its products as items, in pages of SECTION_PAGE (page from 1).
        router.on("GET", "/api/v1/pages/{id}/sections/{section}", request -> {
            String pincode = request.param("pincode");
            if (!pincode.isEmpty() && data.storeFor(pincode) == null) {
                return Answer.error(404, "We do not deliver to " + pincode);
            }
            JsonObject page = page(state, pages, StoreApiHandler.parse(request.path("id")));
            JsonObject section = null;
            for (JsonElement element : page == null ? new JsonArray() : page.getAsJsonArray("sections")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(request.path("section"))) {
                    section = element.getAsJsonObject();
                }
            }
            if (section == null) {
                return Answer.error(404, "No section " + request.path("section") + " on page " + request.path("id"));
            }
            List<JsonElement> products = new ArrayList<>();
            section.getAsJsonArray("products").forEach(products::add);
            int number = Math.max(1, StoreApiHandler.parse(request.param("page").isEmpty() ? "1" : request.param("page")));
            JsonArray items = new JsonArray();
            for (JsonElement product : StoreApiHandler.page(products, number - 1, SECTION_PAGE)) {
                JsonObject item = new JsonObject();
                item.addProperty("productCode", product.getAsJsonObject().get("product_code").getAsInt());
                item.addProperty("title", product.getAsJsonObject().get("display_name").getAsString());
                item.add("product", product);
                items.add(item);
            }
            JsonObject body = new JsonObject();
            body.addProperty("id", section.get("id").getAsString());
            body.addProperty("title", section.get("title").getAsString());
            body.addProperty("page", number);
            body.addProperty("pages", Math.max(1, (products.size() + SECTION_PAGE - 1) / SECTION_PAGE));
            body.add("items", items);
            return Answer.ok(body);
        });
    }

    /** A page's header and sections; null when the data has no page of that id. */
    private static JsonObject page(ServerState state, StoreData pages, int id) {
        StoreData data = state.data;
        JsonObject category = data.find("categories", id);
        JsonObject brand = category == null ? data.find("brands", id) : null;
        if (category == null && brand == null) {
            JsonObject rulePage = pages.find("pages", id);
            return rulePage == null ? null : rulePage(state, rulePage);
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
        return body;
    }

    /** The configuration's page ids: each rule page's id under its name. */
    static JsonObject pageIds() {
        JsonObject ids = new JsonObject();
        for (JsonObject page : CustomerApiHandler.load(PAGES_FILE).list("pages")) {
            ids.addProperty(page.get("name").getAsString(), String.valueOf(page.get("id").getAsInt()));
        }
        return ids;
    }

    private static JsonObject rulePage(ServerState state, JsonObject page) {
        JsonObject header = new JsonObject();
        header.addProperty("title", page.get("title").getAsString());
        JsonArray sections = new JsonArray();
        for (JsonElement element : page.getAsJsonArray("sections")) {
            JsonObject rule = element.getAsJsonObject();
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : state.data.products()) {
                if (meets(product, rule)) {
                    products.add(product);
                }
            }
            if (products.isEmpty()) {
                continue;
            }
            JsonObject section = new JsonObject();
            section.addProperty("id", page.get("id").getAsInt() + "-" + rule.get("id").getAsString());
            section.addProperty("title", rule.get("title").getAsString());
            section.add("products", StoreApiHandler.details(state, products));
            sections.add(section);
        }
        JsonObject body = new JsonObject();
        body.add("header", header);
        body.add("sections", sections);
        return body;
    }

    private static boolean meets(JsonObject product, JsonObject rule) {
        if (product.get("stock").getAsInt() <= 0) {
            return false;
        }
        if (rule.has("rx") && rule.get("rx").getAsBoolean() != product.get("rx").getAsBoolean()) {
            return false;
        }
        if (rule.has("categories") && !rule.getAsJsonArray("categories").contains(product.get("category"))) {
            return false;
        }
        double mrp = product.get("mrp").getAsDouble();
        double off = mrp <= 0 ? 0 : (mrp - product.get("price").getAsDouble()) * 100 / mrp;
        return !rule.has("min_discount") || off + 1e-9 >= rule.get("min_discount").getAsDouble();
    }
}
