/*
 * Holds one catalog listing as Gson reads it from camelCase JSON keys, with a nested list of
 * Category entries.
 */
package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A test or package of the catalog's listings: its lab, price and the categories it is listed under. */
public class DiagnosticsTestItem {

    @SerializedName("itemId")
    private String itemId;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("labName")
    private String labName;
    /**
     * Price and MRP are boxed Doubles, so a missing key reads as null rather than 0.0. Callers
     * must check them before unboxing or doing arithmetic.
     */
    @SerializedName("price")
    private Double price;
    @SerializedName("mrp")
    private Double mrp;
    /**
     * The test count is boxed as well, so it is null when its key is absent.
     */
    @SerializedName("testCount")
    private Integer testCount;
    @SerializedName("categories")
    private List<Category> categories;

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLabName() {
        return labName;
    }

    public Double getPrice() {
        return price;
    }

    public Double getMrp() {
        return mrp;
    }

    public Integer getTestCount() {
        return testCount;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /** A lab or section the item is listed under. */
    public static class Category {
        /**
         * Unlike the item's own numbers, the category id is a primitive int, so an absent key
         * reads as 0 instead of null.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
