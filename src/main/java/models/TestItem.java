/*
 * Gson maps one JSON object onto whichever of these fields its keys name. The same class therefore
 * serves a lab's test list (testId, testName), catalog pages (itemId, name, price, mrp and the
 * rest) and a test's own page (image, preparation, pricing, extras). Keys absent from an answer
 * leave their fields null. The numeric fields are boxed, so callers must check them for null
 * before unboxing.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** One test a lab offers. */
public class TestItem {

    @SerializedName("testId")
    private String testId;
    @SerializedName("testName")
    private String testName;

    public String getTestId() {
        return testId;
    }

    public String getTestName() {
        return testName;
    }

    // A test or package as the catalog's pages show it (lab pages, package pages).
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    /**
     * price and mrp are numbers here, while TestPricing holds a page's price and discount as text.
     */
    @SerializedName("price")
    private Double price;
    @SerializedName("mrp")
    private Double mrp;
    @SerializedName("labName")
    private String labName;
    @SerializedName("reportTime")
    private String reportTime;
    @SerializedName("description")
    private String description;
    /**
     * testCount is boxed, so an answer without the key gives null rather than zero.
     */
    @SerializedName("testCount")
    private Integer testCount;

    public String getItemId() {
        return itemId;
    }

    /** The item's id (itemId), as the product page reads it. */
    public String getId() {
        // Same value as getItemId; testId is never returned here, so an item that only has testId
        // gives null.
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Double getPrice() {
        return price;
    }

    public Double getMrp() {
        return mrp;
    }

    public String getLabName() {
        return labName;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getDescription() {
        return description;
    }

    public Integer getTestCount() {
        return testCount;
    }

    @SerializedName("reportInfo")
    private ReportInfo reportInfo;
    @SerializedName("sampleInfo")
    private SampleInfo sampleInfo;
    @SerializedName("includedTests")
    private java.util.List<IncludedTest> includedTests;
    @SerializedName("testGroup")
    private TestGroup testGroup;
    /**
     * Reuses DiagnosticsTestItem's nested Category type, so category entries follow that class's
     * JSON shape.
     */
    @SerializedName("categories")
    private java.util.List<DiagnosticsTestItem.Category> categories;

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    public SampleInfo getSampleInfo() {
        return sampleInfo;
    }

    public java.util.List<IncludedTest> getIncludedTests() {
        return includedTests;
    }

    public TestGroup getTestGroup() {
        return testGroup;
    }

    /** The lab (and sections) the item is listed under. */
    public java.util.List<DiagnosticsTestItem.Category> getCategories() {
        return categories;
    }

    // A test's own page: its picture, how to prepare, its price at the pincode and more about it.
    @SerializedName("image")
    private String image;
    @SerializedName("preparation")
    private TestPreparation preparation;
    @SerializedName("pricing")
    private TestPricing pricing;
    @SerializedName("extras")
    private TestExtras extras;

    public String getImage() {
        return image;
    }

    public TestPreparation getPreparation() {
        return preparation;
    }

    public TestPricing getPricing() {
        return pricing;
    }

    public TestExtras getExtras() {
        return extras;
    }
}
