package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A lab test's page: the test, the number of labs that do it at the pincode and their offers of
 * it (its related tests), its price, the offers on it, other tests for the same concerns and the
 * packages that hold it.
 */
public class ProductDetails {

    @SerializedName("tests")
    private List<TestItem> tests;
    @SerializedName("count")
    private Integer count;
    @SerializedName("price")
    private PriceItem price;
    @SerializedName("offers")
    private Offers offers;
    @SerializedName("relatedTests")
    private List<DiagnosticsTestItem> relatedTests;
    @SerializedName("popularTests")
    private LabDetailsResponse.Section popularTests;
    @SerializedName("popularPackages")
    private PopularPackageResponse popularPackages;

    public List<TestItem> getTests() {
        return tests;
    }

    public Integer getCount() {
        return count;
    }

    public PriceItem getPrice() {
        return price;
    }

    /** The offers on the test. */
    public Offers getCart() {
        return offers;
    }

    public List<DiagnosticsTestItem> getRelatedTests() {
        return relatedTests;
    }

    public LabDetailsResponse.Section getPopularTests() {
        return popularTests;
    }

    public PopularPackageResponse getPopularPackages() {
        return popularPackages;
    }

    /** The offers section: its picture, title, whether "view all" shows and its text, and the offers. */
    public static class Offers {
        @SerializedName("image")
        private String image;
        @SerializedName("title")
        private String title;
        @SerializedName("showViewAll")
        private boolean showViewAll;
        @SerializedName("viewAllText")
        private String viewAllText;
        @SerializedName("offerList")
        private List<OfferItem> offerList;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public boolean isVisible() {
            return showViewAll;
        }

        public String getViewAllText() {
            return viewAllText;
        }

        public List<OfferItem> getCollection() {
            return offerList;
        }
    }
}
