/*
 * Holds the result object of the generic-medicines reply: the drug asked about, alternative brands
 * of it, and the saving texts shown with them. Gson fills the fields from the JSON keys, and the
 * GenericDiscount inner class maps the discount object with its content and tooltip text.
 */
package com.obretia.valvirix.base.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * CLASS DESCRIPTION:
 * Maps the result object of the generic medicines response:
 * {"genericBrands",
 *  "discount",
 *  "mainDrug",
 *  "saveUpTo"}
 */
public class MstarGenericMedicinesResult {

    /**
     * Stays null, not empty, when the reply has no genericBrands key.
     */
    @SerializedName("genericBrands")
    private List<MStarProductDetails> genericBrands = null;

    /**
     * The JSON key discount maps here to an object, not a number.
     */
    @SerializedName("discount")
    private GenericDiscount genericDiscount;

    @SerializedName("mainDrug")
    private MStarProductDetails mainDrug;

    /**
     * Held as a String; this class does not parse any amount in it.
     */
    @SerializedName("saveUpTo")
    private String saveUpTo;

    public List<MStarProductDetails> getGenericBrands() {
        return genericBrands;
    }

    public GenericDiscount getGenericDiscount() {
        return genericDiscount;
    }

    public MStarProductDetails getMainDrug() {
        return mainDrug;
    }

    public String getSaveUpTo() {
        return saveUpTo;
    }

    public void setGenericBrands(List<MStarProductDetails> genericBrands) {
        this.genericBrands = genericBrands;
    }

    public void setGenericDiscount(GenericDiscount genericDiscount) {
        this.genericDiscount = genericDiscount;
    }

    public void setMainDrug(MStarProductDetails mainDrug) {
        this.mainDrug = mainDrug;
    }

    public void setSaveUpTo(String saveUpTo) {
        this.saveUpTo = saveUpTo;
    }

    public class GenericDiscount {
        @SerializedName("content")
        private String content;

        @SerializedName("tooltip")
        private String tooltip;

        public String getContent() {
            return content;
        }

        public String getTooltip() {
            return tooltip;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTooltip(String tooltip) {
            this.tooltip = tooltip;
        }
    }
}
