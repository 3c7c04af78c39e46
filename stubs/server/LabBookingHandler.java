package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to zf.LabBookingService, the diagnostics home: whether
 * labs serve a pincode, the popular tests, packages and featured labs there, the offer and deal
 * banners, the upload-prescription card, the diagnostics user and the messaging token.
 */
final class LabBookingHandler {

    private LabBookingHandler() {
    }

    static void register(Router router, HealthState health) {
        JsonObject diagnostic = health.data.root.getAsJsonObject("diagnostic");
        StoreData data = new StoreData(diagnostic);
        router.on("GET", "/api/v1/diagnostic/pincode", request -> {
            String pincode = request.param("pincode").trim();
            JsonObject result = new JsonObject();
            result.addProperty("pinCode", pincode);
            boolean served = !labsAt(data, pincode).isEmpty();
            result.addProperty("service", served);
            JsonObject store = health.store.data.storeFor(pincode);
            if (store != null) {
                result.add("city", store.get("city"));
                result.add("state", store.get("state"));
            }
            result.addProperty("message", served ? "Home sample collection is available at " + pincode
                    : "We do not collect samples at " + pincode + " yet");
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/diagnostic/tests/popular", request -> {
            List<Integer> labs = labsAt(data, request.param("pincode").trim());
            JsonArray tests = new JsonArray();
            for (JsonObject test : data.list("tests")) {
                if (test.get("popular").getAsBoolean() && offered(test, labs)) {
                    tests.add(test(test));
                }
            }
            JsonObject result = new JsonObject();
            result.add("tests", tests);
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/diagnostic/packages", request -> {
            List<Integer> labs = labsAt(data, request.param("pincode").trim());
            JsonArray packages = new JsonArray();
            for (JsonObject offer : data.list("packages")) {
                if (!offered(offer, labs)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                int labId = 0;
                for (JsonElement lab : offer.getAsJsonArray("labs")) {
                    labId = labs.contains(lab.getAsInt()) && labId == 0 ? lab.getAsInt() : labId;
                }
                item.add("labDescription", lab(health, data.find("labs", labId)));
                BigDecimal mrp = ServerState.money(offer.get("mrp").getAsDouble());
                BigDecimal price = ServerState.money(offer.get("price").getAsDouble());
                JsonObject prices = new JsonObject();
                prices.addProperty("offered_price", mrp);
                prices.addProperty("final_price", price);
                prices.addProperty("discount_amount", mrp.subtract(price));
                prices.addProperty("discount_percent", mrp.subtract(price).multiply(BigDecimal.valueOf(100)).divide(mrp, 0, java.math.RoundingMode.HALF_UP));
                prices.addProperty("test_count", offer.getAsJsonArray("tests").size());
                item.add("priceDescription", prices);
                JsonArray tests = new JsonArray();
                JsonObject asTest = test(offer);
                asTest.addProperty("type", "package");
                tests.add(asTest);
                for (JsonElement id : offer.getAsJsonArray("tests")) {
                    tests.add(test(data.find("tests", id.getAsInt())));
                }
                item.add("tests", tests);
                packages.add(item);
            }
            JsonObject result = new JsonObject();
            result.addProperty("message", packages.isEmpty() ? "No packages at this pincode" : "");
            result.add("products", packages);
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/diagnostic/banners/offer", request -> Answer.success(offers(health, data, 0)));
        router.on("GET", "/api/v1/diagnostic/labs/offers", request -> {
            int labId = request.intParam("labId", 0);
            if (data.find("labs", labId) == null) {
                return Answer.error(404, "No such lab");
            }
            return Answer.success(offers(health, data, labId));
        });
        router.on("GET", "/api/v1/diagnostic/banners/deals", request -> {
            JsonArray deals = new JsonArray();
            for (JsonObject coupon : health.store.data.list("coupons")) {
                JsonObject deal = new JsonObject();
                deal.addProperty("id", deals.size() + 1);
                deal.addProperty("code", coupon.get("code").getAsString());
                deal.addProperty("name", coupon.get("code").getAsString());
                deal.addProperty("description", coupon.get("description").getAsString());
                deal.addProperty("discountPercent", coupon.has("percent") ? coupon.get("percent").getAsInt() : 0);
                deal.addProperty("discountAmount", coupon.has("flat") ? coupon.get("flat").getAsInt() : 0);
                deal.addProperty("minReqValue", coupon.get("min_order").getAsInt());
                deal.addProperty("active", true);
                deal.addProperty("isActive", true);
                deals.add(deal);
            }
            JsonObject result = new JsonObject();
            result.addProperty("title", "Deals for you");
            result.add("offers", deals);
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/diagnostic/labs/featured", request -> {
            JsonArray labs = new JsonArray();
            for (int id : labsAt(data, request.param("pincode").trim())) {
                labs.add(lab(health, data.find("labs", id)));
            }
            return Answer.success(labs);
        });
        router.on("GET", "/api/v1/diagnostic/configuration", request -> {
            JsonObject prescription = new JsonObject();
            prescription.addProperty("active", true);
            prescription.addProperty("header", "Have a prescription?");
            prescription.addProperty("sub", "Upload it and we book the tests it names");
            prescription.addProperty("cta", "Upload");
            prescription.addProperty("imageURL", StoreData.imageUrl(health.store.base, "diagnostic_prescription.png"));
            JsonObject result = new JsonObject();
            result.add("prescription", prescription);
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/diagnostic/user", request -> {
            ServerState store = health.store;
            if (!store.signedIn() || !request.param("session").equals(store.sessionToken)) {
                return Answer.error(401, "Sign in to book lab tests");
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("token", "lab-" + store.customerId() + "-" + store.sessionToken);
            // The user's data: the customer and the address samples are collected from (the
            // preferred address's pincode, "" before one is saved).
            JsonObject preferred = store.address(store.preferredAddress);
            JsonObject address = new JsonObject();
            address.addProperty("pinCode", preferred != null && preferred.has("pin") ? preferred.get("pin").getAsString() : "");
            JsonObject customer = new JsonObject();
            customer.add("address", address);
            JsonObject user = new JsonObject();
            user.add("customer", customer);
            body.add("data", user);
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/diagnostic/fcm/token", request -> {
            if (request.param("token").trim().isEmpty()) {
                return Answer.error(400, "No messaging token");
            }
            StoreServer.log("diagnostics messaging token of " + request.param("email") + " taken");
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            return Answer.ok(body);
        });
    }

    private static List<Integer> labsAt(StoreData data, String pincode) {
        List<Integer> labs = new ArrayList<>();
        for (JsonObject lab : data.list("labs")) {
            for (JsonElement served : lab.getAsJsonArray("pincodes")) {
                if (served.getAsString().equals(pincode)) {
                    labs.add(lab.get("id").getAsInt());
                }
            }
        }
        return labs;
    }

    private static boolean offered(JsonObject test, List<Integer> labs) {
        for (JsonElement lab : test.getAsJsonArray("labs")) {
            if (labs.contains(lab.getAsInt())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject test(JsonObject test) {
        JsonObject out = new JsonObject();
        out.addProperty("testId", test.get("id").getAsString());
        out.addProperty("testName", test.get("name").getAsString());
        out.addProperty("type", "test");
        out.addProperty("category", "Pathology");
        out.addProperty("url", "diagnostic/test/" + test.get("id").getAsInt());
        return out;
    }

    private static JsonObject lab(HealthState health, JsonObject lab) {
        JsonObject out = new JsonObject();
        out.addProperty("id", lab.get("id").getAsInt());
        out.addProperty("labName", lab.get("name").getAsString());
        out.addProperty("logo", StoreData.imageUrl(health.store.base, lab.get("image").getAsString()));
        out.addProperty("isActive", true);
        return out;
    }

    /** The offer banners (of one lab, or all when 0); no lab booking is kept here, so each is a first order. */
    private static JsonObject offers(HealthState health, StoreData data, int labId) {
        JsonArray banners = new JsonArray();
        for (JsonObject offer : data.list("offers")) {
            if (labId == 0 || offer.get("lab").getAsInt() == labId) {
                JsonObject banner = new JsonObject();
                banner.addProperty("id", offer.get("id").getAsString());
                banner.addProperty("name", offer.get("name").getAsString());
                banner.addProperty("imageUrl", StoreData.imageUrl(health.store.base, offer.get("image").getAsString()));
                banner.addProperty("linkType", offer.get("lab").getAsInt() == 0 ? "home" : "lab");
                banner.addProperty("url", "diagnostic/lab/" + offer.get("lab").getAsInt());
                banners.add(banner);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("isFirstOrder", true);
        result.add("homeBanners", banners);
        if (labId != 0) {
            JsonObject lab = data.find("labs", labId);
            JsonObject details = new JsonObject();
            details.addProperty("id", String.valueOf(labId));
            details.addProperty("labName", lab.get("name").getAsString());
            details.addProperty("logo", StoreData.imageUrl(health.store.base, lab.get("image").getAsString()));
            result.add("feature", details);
        }
        return result;
    }
}
