/*
 * Holds one lab's page as Gson reads it from camelCase JSON keys. LabInfo describes the lab and
 * its list of LabCertificate entries. The two Section fields reuse one type for the popular tests
 * and the health packages, and each holds TestItem entries along with its own title and view-all
 * settings. Any key absent from the JSON leaves its field null.
 */
package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One lab's page: the lab, the tests it offers and its health packages. */
public class LabDetailsResponse {

    @SerializedName("labInfo")
    private LabInfo labInfo;
    @SerializedName("popularTests")
    private Section popularTests;
    @SerializedName("healthPackages")
    private Section healthPackages;

    public LabInfo getLabInfo() {
        return labInfo;
    }

    public Section getPopularTests() {
        return popularTests;
    }

    public Section getHealthPackages() {
        return healthPackages;
    }

    /** The lab itself. */
    public static class LabInfo {
        /**
         * The lab id is boxed, so it is null rather than 0 when the key is absent.
         */
        @SerializedName("labId")
        private Integer labId;
        @SerializedName("labName")
        private String labName;
        @SerializedName("logoUrl")
        private String logoUrl;
        @SerializedName("location")
        private String location;
        @SerializedName("description")
        private String description;
        /**
         * This list is null when the lab's JSON has no certificates key, and the getter returns it
         * without a check.
         */
        @SerializedName("certificates")
        private List<LabCertificate> certificates;

        public Integer getLabId() {
            return labId;
        }

        public String getLabName() {
            return labName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getLocation() {
            return location;
        }

        public String getDescription() {
            return description;
        }

        public List<LabCertificate> getCertificates() {
            return certificates;
        }
    }

    /** A titled row of the lab's tests or packages, with its "view all" link. */
    public static class Section {
        @SerializedName("title")
        private String title;
        /**
         * The show flags are primitive booleans, so absent keys read as false rather than null.
         * Their getters use the get prefix, not is.
         */
        @SerializedName("showTitle")
        private boolean showTitle;
        @SerializedName("viewAllText")
        private String viewAllText;
        @SerializedName("showViewAll")
        private boolean showViewAll;
        /**
         * ProductDetails reuses this Section for its own popularTests.
         */
        @SerializedName("items")
        private List<TestItem> items;

        public String getTitle() {
            return title;
        }

        public boolean getShowTitle() {
            return showTitle;
        }

        public String getViewAllText() {
            return viewAllText;
        }

        public boolean getShowViewAll() {
            return showViewAll;
        }

        public List<TestItem> getItems() {
            return items;
        }
    }
}
