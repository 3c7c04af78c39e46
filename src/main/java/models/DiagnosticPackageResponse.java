package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A package's page: the package, its price where it is collected (none where it is not) and the offers on it. */
public class DiagnosticPackageResponse {

    @SerializedName("packageDetails")
    private List<TestItem> packageDetails;
    @SerializedName("prices")
    private List<PriceSummary> prices;
    @SerializedName("offers")
    private Offers offers;

    public List<TestItem> getPackageDetails() {
        return packageDetails;
    }

    public List<PriceSummary> getPrices() {
        return prices;
    }

    public Offers getOffers() {
        return offers;
    }

    /** The offers section of the page. */
    public static class Offers {
        @SerializedName("title")
        private String title;
        @SerializedName("offerList")
        private List<OfferItem> offerList;

        public String getTitle() {
            return title;
        }

        public List<OfferItem> getOfferList() {
            return offerList;
        }
    }
}
