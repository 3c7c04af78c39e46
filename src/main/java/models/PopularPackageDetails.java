/*
 * Holds one package card as Gson reads it; PopularPackageItem groups these cards. The test count
 * and price are boxed, so either is null when its key is absent and must be checked before
 * unboxing.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** A popular package as its card shows it. */
public class PopularPackageDetails {

    @SerializedName("itemId")
    private String itemId;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("testCount")
    private Integer testCount;
    @SerializedName("price")
    private Double price;

    public String getItemId() {
        return itemId;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getTestCount() {
        return testCount;
    }

    public Double getPrice() {
        return price;
    }
}
