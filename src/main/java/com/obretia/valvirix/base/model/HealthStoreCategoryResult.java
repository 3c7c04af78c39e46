/*
 * Holds the list read from the "categoryList" key. The field name differs from that key, so the
 * SerializedName annotation is what maps the two.
 */
package com.obretia.valvirix.base.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class HealthStoreCategoryResult {

    @SerializedName("categoryList")
    private List<HealthStoreCategoryListSlide> healthStoreCategoryListSlide;

    public List<HealthStoreCategoryListSlide> getCategoryList() {
        return healthStoreCategoryListSlide;
    }

    public void setCategoryList(List<HealthStoreCategoryListSlide> healthStoreCategoryListSlide) {
        this.healthStoreCategoryListSlide = healthStoreCategoryListSlide;
    }

}
