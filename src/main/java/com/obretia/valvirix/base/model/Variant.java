package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One way a product varies (its title, such as "Size") and the values it comes in. */
public class Variant implements Serializable {
    @SerializedName("title")
    private String variantTitle;
    @SerializedName("facets")
    private List<VariantFacet> variantFacetList = new ArrayList<>();

    public String getVariantTitle() {
        return variantTitle;
    }

    public List<VariantFacet> getVariantFacetList() {
        return variantFacetList == null ? new ArrayList<>() : variantFacetList;
    }
}
