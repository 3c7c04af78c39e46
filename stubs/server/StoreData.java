/*
 * Reads a JSON data file into a root object through load, and answers lookups over that object's
 * named arrays by linear scan: products by "code", other lists by "id", and stores by a served
 * pincode, each giving null when nothing matches. matches accepts a product only when the query is
 * not blank and each of its words appears in the product's name, salt or brand name, ignoring
 * case. Raw products are reshaped into a details object and a search hit. Both build image URLs
 * from a caller-given base plus "images/" and cap the order quantity at the lesser of 10 and
 * stock.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in server's data (stubs/server): the catalogue, banners, brands, stores and coupons of the
 * data file it ships, stubs/server/store-data.json, and the product shapes the program's models read.
 */
public final class StoreData {

    /** The data file, relative to the project's folder (where Maven runs the program and tests). */
    public static final String FILE = "stubs/server/store-data.json";

    final JsonObject root;

    StoreData(JsonObject root) {
        this.root = root;
    }

    static StoreData load() {
        try (Reader reader = Files.newBufferedReader(Path.of(FILE), StandardCharsets.UTF_8)) {
            return new StoreData(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("the server's data file " + FILE + " is not readable", e);
        }
    }

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : root.getAsJsonArray(name)) {
            out.add(element.getAsJsonObject());
        }
        return out;
    }

    List<JsonObject> products() {
        return list("products");
    }

    JsonObject product(int code) {
        for (JsonObject product : products()) {
            if (product.get("code").getAsInt() == code) {
                return product;
            }
        }
        return null;
    }

    JsonObject find(String list, int id) {
        for (JsonObject item : list(list)) {
            if (item.get("id").getAsInt() == id) {
                return item;
            }
        }
        return null;
    }

    String brandName(JsonObject product) {
        JsonObject brand = find("brands", product.get("brand").getAsInt());
        return brand == null ? "" : brand.get("name").getAsString();
    }

    /** Whether every word of the query stands in the product's name, salt or brand. */
    boolean matches(JsonObject product, String query) {
        String text = (product.get("name").getAsString() + " " + product.get("salt").getAsString() + " "
                + brandName(product)).toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return !query.trim().isEmpty();
    }

    /** The store that serves a pincode; null when none does. */
    JsonObject storeFor(String pincode) {
        for (JsonObject store : list("stores")) {
            for (JsonElement served : store.getAsJsonArray("pincodes")) {
                if (served.getAsString().equals(pincode)) {
                    return store;
                }
            }
        }
        return null;
    }

    static String imageUrl(String base, String image) {
        return base + "images/" + image;
    }

    /** A product as the store's product models read it (MStarProductDetails). */
    JsonObject productDetails(JsonObject product, String base, int cartQuantity) {
        JsonObject out = new JsonObject();
        int code = product.get("code").getAsInt();
        out.addProperty("product_code", code);
        out.addProperty("id", code);
        out.addProperty("display_name", product.get("name").getAsString());
        out.addProperty("name", product.get("name").getAsString());
        out.addProperty("mrp", product.get("mrp").getAsDouble());
        out.addProperty("selling_price", product.get("price").getAsDouble());
        out.addProperty("cart_quantity", cartQuantity);
        out.addProperty("image_url", imageUrl(base, product.get("image").getAsString()));
        out.addProperty("product_image_path", product.get("image").getAsString());
        out.addProperty("manufacturer_name", brandName(product));
        out.addProperty("rx_required", product.get("rx").getAsBoolean());
        out.addProperty("stock_qty", product.get("stock").getAsInt());
        out.addProperty("min_qty_in_order", 1);
        out.addProperty("max_qty_in_order", Math.min(10, product.get("stock").getAsInt()));
        out.addProperty("description", product.get("salt").getAsString() + ", " + product.get("pack").getAsString());
        out.addProperty("url_path", "product/" + code);
        JsonArray categories = new JsonArray();
        JsonObject category = find("categories", product.get("category").getAsInt());
        if (category != null) {
            categories.add(categoryDetails(category));
        }
        out.add("categories", categories);
        return out;
    }

    JsonObject categoryDetails(JsonObject category) {
        JsonObject out = new JsonObject();
        out.addProperty("id", category.get("id").getAsInt());
        out.addProperty("name", category.get("name").getAsString());
        out.addProperty("url_path", category.get("url_path").getAsString());
        out.addProperty("level", 1);
        return out;
    }

    /** A product as the search models read it (AlgoliaHitResults). */
    JsonObject hit(JsonObject product, String base, int cartQuantity) {
        JsonObject out = new JsonObject();
        int code = product.get("code").getAsInt();
        double mrp = product.get("mrp").getAsDouble();
        double price = product.get("price").getAsDouble();
        out.addProperty("objectID", String.valueOf(code));
        out.addProperty("product_code", code);
        out.addProperty("sku", String.valueOf(code));
        out.addProperty("name", product.get("name").getAsString());
        out.addProperty("genericname", product.get("salt").getAsString());
        out.addProperty("manufacturer", brandName(product));
        out.addProperty("manufacturer_id", product.get("brand").getAsString());
        out.addProperty("image_url", imageUrl(base, product.get("image").getAsString()));
        out.addProperty("thumbnail_url", imageUrl(base, product.get("image").getAsString()));
        out.addProperty("url", "product/" + code);
        out.addProperty("discount", String.valueOf(Math.round((mrp - price) * 100 / mrp) / 100.0));
        out.addProperty("available_status", product.get("stock").getAsInt() > 0 ? "A" : "S");
        out.addProperty("max_sale_qty", Math.min(10, product.get("stock").getAsInt()));
        out.addProperty("pack_size_type_label", product.get("pack").getAsString());
        out.addProperty("drug_type", product.get("rx").getAsBoolean() ? "P" : "O");
        JsonObject prices = new JsonObject();
        prices.addProperty("mrp", mrp);
        prices.addProperty("selling_price", price);
        out.add("price", prices);
        out.addProperty("visibility_catalog", 1);
        out.addProperty("visibility_search", 1);
        out.addProperty("cartQuantity", cartQuantity);
        JsonArray categoryIds = new JsonArray();
        categoryIds.add(product.get("category").getAsString());
        out.add("category_ids", categoryIds);
        return out;
    }
}
