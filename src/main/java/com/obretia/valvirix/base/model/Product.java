/*
 * Holds one product's details as plain fields that callers fill through setters and read through
 * getters; no annotations give it JSON key names. Prices, drug schedule and availability are kept
 * as text, while quantity and its bounds are ints that start at 0. Lists passed to the setters are
 * stored as given, so later changes to a caller's list show through the getters.
 */
package com.obretia.valvirix.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * CLASS DESCRIPTION:
 * This class holds the details of a single product.
 */
public class Product {
    private String skuID;
    private String name;
    private String manufacturerName;
    private List<String> imageUrl;
    /**
     * Both prices are Strings, so any arithmetic or comparison needs parsing first; actualPrice
     * and price are separate values with no rule linking them here.
     */
    private String actualPrice;
    private String price;
    /**
     * Because of the capital C, the parameter of setCategoryName does not shadow this field, which
     * is why that setter assigns it without this.
     */
    private String CategoryName;
    private String subCategoryName;
    private String parentCategoryId;
    private ArrayList<String> subCategoryId;
    private ArrayList<String> categoryIdList;
    private String genericName;
    private String productDetail;
    /**
     * quantity, minQuantity and maxQuantity are independent; keeping quantity between the bounds
     * is left to the caller.
     */
    private int quantity;
    private String dosage;
    private String formulationType;
    /**
     * Text here, while AlgoliaHitResults holds the schedule as an Integer, so copying a hit into a
     * Product needs a conversion.
     */
    private String drugSchedule;
    private String drugType;
    /**
     * Availability is free text, with no fixed set of values enforced here.
     */
    private String availability;
    private int maxQuantity;
    private int minQuantity;

    public String getActualPrice() {
        return actualPrice;
    }

    public String getAvailability() {
        return availability;
    }

    public ArrayList<String> getCategoryIdList() {
        return categoryIdList;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getDosage() {
        return dosage;
    }

    public String getDrugSchedule() {
        return drugSchedule;
    }

    public String getDrugType() {
        return drugType;
    }

    public String getFormulationType() {
        return formulationType;
    }

    public String getGenericName() {
        return genericName;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    public String getName() {
        return name;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public String getPrice() {
        return price;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSkuID() {
        return skuID;
    }

    public ArrayList<String> getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public void setCategoryIdList(ArrayList<String> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setDrugSchedule(String drugSchedule) {
        this.drugSchedule = drugSchedule;
    }

    public void setDrugType(String drugType) {
        this.drugType = drugType;
    }

    public void setFormulationType(String formulationType) {
        this.formulationType = formulationType;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    /**
     * Stores the caller's list itself; a null list stays null and getImageUrl returns it
     * unchanged.
     */
    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSkuID(String skuID) {
        this.skuID = skuID;
    }

    public void setSubCategoryId(ArrayList<String> subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }
}
