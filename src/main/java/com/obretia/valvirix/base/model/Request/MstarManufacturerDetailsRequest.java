/*
 * Holds a manufacturer-details query for Gson. Most fields map to snake_case JSON keys, while the
 * Java side uses camelCase getters and setters. The id, the paging values and every string can be
 * null, and nothing checks them.
 */
package com.obretia.valvirix.base.model.Request;

import com.google.gson.annotations.SerializedName;
public class MstarManufacturerDetailsRequest {
    /**
     * Written as mfgr_id, not under its Java name, so JSON built or read elsewhere must use that
     * key.
     */
    @SerializedName("mfgr_id")
    private Integer manufacturerId;

    @SerializedName("page_no")
    private Integer pageNo;

    @SerializedName("page_size")
    private Integer pageSize;

    @SerializedName("product_fieldset_name")
    private String productFieldsetName;

    private String productsSelector;
    private String productsSortOrder;

    @SerializedName("return_facets")
    private String returnFacets;

    /**
     * Key and field are plural here, return_products and returnProducts, so the accessors are
     * getReturnProducts and setReturnProducts.
     */
    @SerializedName("return_products")
    private String returnProducts;

    public Integer getManufacturerId() {
        return manufacturerId;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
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

    public String getReturnProducts() {
        return returnProducts;
    }

    public void setManufacturerId(Integer manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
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

    public void setReturnProducts(String returnProducts) {
        this.returnProducts = returnProducts;
    }
}
