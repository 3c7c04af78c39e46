/*
 * Plain holder for a brand's product-list query: a brand id, paging values and two return strings.
 * It has no serialization annotations, and no setter checks or converts its value.
 */
package com.obretia.valvirix.base.model.Request;

public class MstarBrandProductListRequest {
    /**
     * brandID is a primitive and reads 0 until set, whereas pageNo and pageSize are boxed and stay
     * null when the caller leaves them out.
     */
    private int brandID;
    private Integer pageNo;
    private Integer pageSize;
    private String returnFacets;
    private String returnProduct;

    public int getBrandID() {
        return brandID;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getReturnFacets() {
        return returnFacets;
    }

    public String getReturnProduct() {
        return returnProduct;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setReturnFacets(String returnFacets) {
        this.returnFacets = returnFacets;
    }

    public void setReturnProduct(String returnProduct) {
        this.returnProduct = returnProduct;
    }
}
