/*
 * Holds one search hit as Gson fills it from the JSON keys named in the annotations; type,
 * minimumQuantity and categoryName carry no annotation, so Gson matches them by their own field
 * names. Values that may be missing are boxed as Integer and read back null when absent, while the
 * int fields fall back to 0, so a 0 there looks the same as a missing value. Some fields are only
 * readable, and others also have setters so code can set them after parsing. Being Serializable, a
 * hit can go through Java serialization, which walks every non-transient field, including the
 * price object and the collections.
 */
package com.obretia.valvirix.base.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
/**
 * CLASS DESCRIPTION:
 * Represents each object in the hits array of
 * AlgoliaResponse.
 */
public class AlgoliaHitResults implements Serializable {
    /**
     * objectID is the record key of this hit in the search index.
     */
    @SerializedName("objectID")
    private String objectId;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @SerializedName("sku")
    private String sku;

    @SerializedName("url")
    private String url;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Boxed, so a hit without visibility data keeps null rather than 0; unboxing it without a
     * check throws NullPointerException.
     */
    @SerializedName("visibility_catalog")
    private Integer visibilityCatalog;

    @SerializedName("visibility_search")
    private Integer visibilitySearch;

    @SerializedName("name")
    private String name;

    @SerializedName("genericname")
    private String genericName;

    @SerializedName("dosage")
    private String dosage;

    @SerializedName("formulation_types")
    private String formulationTypes;

    @SerializedName("manufacturer_id")
    private String manufacturerId;

    @SerializedName("manufacturer")
    private String manufacturer;

    /**
     * The discount arrives as text and is returned unparsed.
     */
    @SerializedName("discount")
    private String discount;

    @SerializedName("available_status")
    private String availableStatus;

    @SerializedName("max_sale_qty")
    private int maxSaleQty;

    @SerializedName("pack_size_type_label")
    private String packSizeLabel;

    @SerializedName("drug_type")
    private String drugType;

    @SerializedName("drug_schedule")
    private Integer drugSchedule;

    /**
     * No annotation: Gson matches the JSON key type by the field name itself.
     */
    private String type;

    @SerializedName("price")
    private AlgoliaPrice algoliaPrice;

    @SerializedName("category_ids")
    private ArrayList<String> categoryIdList;

    @SerializedName("categories_without_path")
    private ArrayList<String> categoryWithOutPathList;

    /**
     * The values are untyped, so Gson builds generic objects: JSON numbers arrive as Double,
     * strings as String and nested objects as maps.
     */
    @SerializedName("categories")
    private Map<String, ArrayList<Object>> categoryList;

    /**
     * The status is kept as raw text, and the isColdStorage getter returns that text rather than a
     * boolean, so callers compare strings.
     */
    @SerializedName("cold_storage_status")
    private String isColdStorage;

    /**
     * Set through setMinimumQuantity or read from a minimumQuantity key; it stays 0 if neither
     * happens.
     */
    private int minimumQuantity;

    /**
     * Unlike the category lists, this single name comes from a categoryName key or from
     * setCategoryName.
     */
    private String categoryName;

    public AlgoliaPrice getAlgoliaPrice() {
        return algoliaPrice;
    }

    public String getAvailableStatus() {
        return availableStatus;
    }

    public ArrayList<String> getCategoryIdList() {
        return categoryIdList;
    }

    public Map<String, ArrayList<Object>> getCategoryList() {
        return categoryList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<String> getCategoryWithOutPathList() {
        return categoryWithOutPathList;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDosage() {
        return dosage;
    }

    public Integer getDrugSchedule() {
        return drugSchedule;
    }

    public String getDrugType() {
        return drugType;
    }

    public String getFormulationTypes() {
        return formulationTypes;
    }

    public String getGenericName() {
        return genericName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public int getMaxSaleQty() {
        return maxSaleQty;
    }

    public int getMinimumQuantity() {
        return minimumQuantity;
    }

    public String getName() {
        return name;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getPackSizeLabel() {
        return packSizeLabel;
    }

    public String getSku() {
        return sku;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVisibilityCatalog() {
        return visibilityCatalog;
    }

    public Integer getVisibilitySearch() {
        return visibilitySearch;
    }

    public String isColdStorage() {
        return isColdStorage;
    }

    public void setAlgoliaPrice(AlgoliaPrice algoliaPrice) {
        this.algoliaPrice = algoliaPrice;
    }

    public void setCategoryIdList(ArrayList<String> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    public void setCategoryList(Map<String, ArrayList<Object>> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryWithOutPathList(ArrayList<String> categoryWithOutPathList) {
        this.categoryWithOutPathList = categoryWithOutPathList;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setDrugSchedule(Integer drugSchedule) {
        this.drugSchedule = drugSchedule;
    }

    public void setFormulationTypes(String formulationTypes) {
        this.formulationTypes = formulationTypes;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public void setMaxSaleQty(int maxSaleQty) {
        this.maxSaleQty = maxSaleQty;
    }

    public void setMinimumQuantity(int minimumQuantity) {
        this.minimumQuantity = minimumQuantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A missing product_code leaves 0, as with the other int fields.
     */
    @SerializedName("product_code")
    private int productCode;
    /** How many of the product the cart holds, as the result list shows it. */
    @SerializedName("cartQuantity")
    private int cartQuantity;

    public int getProductCode() {
        return productCode;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public int getCartQuantity() {
        return cartQuantity;
    }

    public void setCartQuantity(int cartQuantity) {
        this.cartQuantity = cartQuantity;
    }
}
