/*
 * Plain holder for a category-details query, gathering a category id, paging, a sub-category depth
 * and several field-set, selector and sort-order strings. Every field is a String or a boxed
 * Integer, so any of them can stay null. No setter validates or converts what it gets, and each
 * getter hands back exactly what was set. There are no serialization annotations, so any JSON keys
 * come from the Java field names.
 */
package com.obretia.valvirix.base.model.Request;

public class MstarCategoryDetailsRequest {
    /**
     * categoryId is boxed rather than int, so a request built without setCategoryId carries null
     * instead of 0.
     */
    private Integer categoryId;
    private Integer pageNo;
    private Integer pageSize;
    /**
     * The three ForX strings and productFieldsetName are separate fields with no link between
     * them, so setting one leaves the others null. productFieldsetName spells "set" in lower case,
     * and its getter and setter follow that spelling.
     */
    private String productFieldSetForCategory;
    private String productFieldSetForMfr;
    private String productFieldSetForProduct;
    private String productFieldsetName;
    private String productsSelector;
    private String productsSortOrder;
    /**
     * returnFacets and returnProduct are Strings, not booleans, so whatever text the caller sets
     * passes through unchanged.
     */
    private String returnFacets;
    private String returnProduct;
    private Integer subCategoryDepth;

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getProductFieldSetForCategory() {
        return productFieldSetForCategory;
    }

    public String getProductFieldSetForMfr() {
        return productFieldSetForMfr;
    }

    public String getProductFieldSetForProduct() {
        return productFieldSetForProduct;
    }

    public String getProductFieldsetName() {
        return productFieldsetName;
    }

    public String getProductsSelector() {
        return productsSelector;
    }

    public String getProductsSortOrder() {
        return productsSortOrder;
    }

    public String getReturnFacets() {
        return returnFacets;
    }

    public String getReturnProduct() {
        return returnProduct;
    }

    public Integer getSubCategoryDepth() {
        return subCategoryDepth;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductFieldSetForCategory(String productFieldSetForCategory) {
        this.productFieldSetForCategory = productFieldSetForCategory;
    }

    public void setProductFieldSetForMfr(String productFieldSetForMfr) {
        this.productFieldSetForMfr = productFieldSetForMfr;
    }

    public void setProductFieldSetForProduct(String productFieldSetForProduct) {
        this.productFieldSetForProduct = productFieldSetForProduct;
    }

    public void setProductFieldsetName(String productFieldsetName) {
        this.productFieldsetName = productFieldsetName;
    }

    public void setProductsSelector(String productsSelector) {
        this.productsSelector = productsSelector;
    }

    public void setProductsSortOrder(String productsSortOrder) {
        this.productsSortOrder = productsSortOrder;
    }

    public void setReturnFacets(String returnFacets) {
        this.returnFacets = returnFacets;
    }

    public void setReturnProduct(String returnProduct) {
        this.returnProduct = returnProduct;
    }

    public void setSubCategoryDepth(Integer subCategoryDepth) {
        this.subCategoryDepth = subCategoryDepth;
    }
}
