package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answer to api/ApiService (the Mstar_custom_api setting),
 * the app's configuration, whose home sections are the data file's categories, banners, products
 * and stores.
 */
final class ConfigurationHandler {

    private ConfigurationHandler() {
    }

    static void register(Router router, ServerState state) {
        router.on("GET", "/configuration", request -> {
            StoreData data = state.data;
            JsonObject details = new JsonObject();
            details.addProperty("androidForceUpdateVersion", "0");
            details.addProperty("minQtyCheckFlag", false);
            details.add("recommQtyPopupPDP", flag("enabledAndroid", false));
            details.add("bestPriceConfig", flag("enabledAndroid", false));
            details.addProperty("defaultHomePincode", data.list("stores").get(0).getAsJsonArray("pincodes").get(0).getAsString());
            details.addProperty("mostSellingAndroidFlag", true);
            details.addProperty("pincodeBarHomeAndroidFlag", true);
            details.addProperty("referEarnEnableFlag", true);
            details.addProperty("uploadPrescriptionLimit", 5);
            details.addProperty("subscriptionStatus", true);
            details.addProperty("enquiryMobileNo", data.root.get("customer_care").getAsString());
            details.addProperty("referralTerms", WebPagesHandler.url(state, "referral-terms"));
            details.addProperty("trackRefundOrderURL", WebPagesHandler.url(state, "refunds/"));
            details.addProperty("returnsFlowURL", WebPagesHandler.url(state, "returns/"));
            details.add("dynamicApiPageID", DynamicPageApiHandler.pageIds());

            JsonArray categorySlides = new JsonArray();
            for (JsonObject category : data.list("categories")) {
                categorySlides.add(slide(state, category.get("name").getAsString(), category.get("image").getAsString(),
                        "category", "category/" + category.get("id").getAsInt()));
            }
            details.add("topMenuHome", section(true, "Shop by category", categorySlides));
            JsonArray bannerSlides = new JsonArray();
            for (JsonObject banner : data.list("banners")) {
                bannerSlides.add(slide(state, banner.get("name").getAsString(), banner.get("image").getAsString(),
                        "url", banner.get("url").getAsString()));
            }
            JsonObject offers = section(true, "Offers for you", bannerSlides);
            offers.addProperty("title1", "Offers for you");
            details.add("concernConfigs", offers);
            // The home's lab-tests section: the health side's tests, each slide an app link that the Lab Tests
            // home routes to the test's (or package's) page; "View all" opens the Lab Tests home.
            JsonArray labTests = new JsonArray();
            for (JsonObject test : DiagnosticApiHandler.load().list("tests")) {
                labTests.add(slide(state, test.get("name").getAsString(), "lab_tests.png", "url",
                        "valvirix://home/com.obretia.valvirix.diagnostic.ui.DiagnosticHomeActivity/" + test.get("id").getAsInt()
                                + ("package".equals(test.get("type").getAsString()) ? "/package" : "/Test")));
            }
            JsonObject diagnosis = section(true, "Lab tests", labTests);
            diagnosis.addProperty("title2", "Book lab tests at home");
            details.add("diagnosisConfigs", diagnosis);
            JsonObject stores = section(true, "Valvirix stores", new JsonArray());
            stores.addProperty("title", data.list("stores").size() + " stores near you");
            details.add("valvirixStoresHomeConfig", stores);
            JsonObject generics = section(true, "Generic medicines", new JsonArray());
            generics.addProperty("title", "Same salt, lower price");
            details.add("genericsHomeConfig", generics);
            JsonObject orderMedicine = new JsonObject();
            orderMedicine.addProperty("orderMedicineEnableFlag", true);
            orderMedicine.addProperty("header", "Order medicines");
            details.add("orderMedicineConfig", orderMedicine);
            JsonObject freeDelivery = new JsonObject();
            freeDelivery.addProperty("header", "Free delivery above Rs "
                    + (int) data.root.getAsJsonObject("delivery").get("free_above").getAsDouble());
            freeDelivery.add("productDetails", StoreApiHandler.details(state, data.products().subList(0, 1)));
            details.add("freeHomeDeliBannerConfig", freeDelivery);

            JsonObject result = new JsonObject();
            result.add("configDetails", details);
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("result", result);
            return Answer.ok(body);
        });
    }

    private static JsonObject flag(String name, boolean value) {
        JsonObject flag = new JsonObject();
        flag.addProperty(name, value);
        return flag;
    }

    private static JsonObject section(boolean enabled, String header, JsonArray slides) {
        JsonObject section = new JsonObject();
        section.addProperty("enableFlag", enabled);
        section.addProperty("header", header);
        section.add("slidesList", slides);
        return section;
    }

    private static JsonObject slide(ServerState state, String title, String image, String linkType, String url) {
        JsonObject slide = new JsonObject();
        slide.addProperty("title", title);
        slide.addProperty("image", StoreData.imageUrl(state.base, image));
        slide.addProperty("linktype", linkType);
        slide.addProperty("url", url);
        return slide;
    }
}
