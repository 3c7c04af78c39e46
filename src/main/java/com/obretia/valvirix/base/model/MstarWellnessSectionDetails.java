/*
 * Holds one section of the home page as Gson parses it: a header with its product list, then
 * fields saying how the section is laid out (section type, template, parse type, design type),
 * whether tracking is on and which events it sends, its view-all value, icon, header image,
 * colours and an article response. Unlike most models here, every field after the first two has a
 * setter, so code can adjust a section after parsing, while the header and products stay
 * read-only.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One wellness section of the store's home page: its heading and its products. */
public class MstarWellnessSectionDetails {
    @SerializedName("header")
    private String header;
    /**
     * A missing productDetails key leaves null rather than an empty list, so check for null before
     * counting or looping.
     */
    @SerializedName("productDetails")
    private List<MStarProductDetails> productDetails;

    public String getHeader() {
        return header;
    }

    public List<MStarProductDetails> getProductDetails() {
        return productDetails;
    }

    // How the home tab draws the section and what it tracks.
    @SerializedName("secType")
    private String secType;
    @SerializedName("template")
    private String template;
    @SerializedName("parseType")
    private String parseType;
    @SerializedName("designType")
    private String designType;
    /**
     * A primitive boolean: an absent enableTracking key reads as false, so tracking stays off
     * unless the JSON turns it on.
     */
    @SerializedName("enableTracking")
    private boolean enableTracking;
    /**
     * The event names for showing and for tapping the section are plain strings, kept exactly as
     * sent.
     */
    @SerializedName("promotionalEvent")
    private String promotionalEvent;
    @SerializedName("onClickEvent")
    private String onClickEvent;
    @SerializedName("viewAll")
    private String viewAll;
    @SerializedName("sectionIcon")
    private String sectionIcon;
    @SerializedName("headerImage")
    private String headerImage;
    /**
     * Colours are kept as the strings sent; nothing in this class parses or checks their format.
     */
    @SerializedName("bgColor")
    private String bgColor;
    @SerializedName("headerTextColor")
    private String headerTextColor;
    /**
     * A nested parsed response of its own, null if the key is absent.
     */
    @SerializedName("articleResponse")
    private MstarBasicResponseResultTemplateModel articleResponse;

    public String getSecType() {
        return secType;
    }

    /**
     * Setters overwrite the values Gson put in, and the change is seen by every reader holding
     * this same object.
     */
    public void setSecType(String secType) {
        this.secType = secType;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getParseType() {
        return parseType;
    }

    public void setParseType(String parseType) {
        this.parseType = parseType;
    }

    public String getDesignType() {
        return designType;
    }

    public void setDesignType(String designType) {
        this.designType = designType;
    }

    /**
     * getEnableTracking and isEnableTracking return the same field, so setEnableTracking changes
     * what both of them return.
     */
    public boolean getEnableTracking() {
        return enableTracking;
    }

    public boolean isEnableTracking() {
        return enableTracking;
    }

    public void setEnableTracking(boolean enableTracking) {
        this.enableTracking = enableTracking;
    }

    public String getPromotionalEvent() {
        return promotionalEvent;
    }

    public void setPromotionalEvent(String promotionalEvent) {
        this.promotionalEvent = promotionalEvent;
    }

    public String getOnClickEvent() {
        return onClickEvent;
    }

    public void setOnClickEvent(String onClickEvent) {
        this.onClickEvent = onClickEvent;
    }

    public String getViewAll() {
        return viewAll;
    }

    public void setViewAll(String viewAll) {
        this.viewAll = viewAll;
    }

    public String getSectionIcon() {
        return sectionIcon;
    }

    public void setSectionIcon(String sectionIcon) {
        this.sectionIcon = sectionIcon;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getHeaderTextColor() {
        return headerTextColor;
    }

    public void setHeaderTextColor(String headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public MstarBasicResponseResultTemplateModel getArticleResponse() {
        return articleResponse;
    }

    public void setArticleResponse(MstarBasicResponseResultTemplateModel articleResponse) {
        this.articleResponse = articleResponse;
    }
}
