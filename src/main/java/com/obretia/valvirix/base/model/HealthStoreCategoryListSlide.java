/*
 * Gson model for one slide of a health store category list. It holds nine string fields, each read
 * from the JSON key named in its SerializedName, with plain getters and setters.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;
/**
 * Gson leaves a field null when its key is absent from the JSON, so every getter may return null.
 */
public class HealthStoreCategoryListSlide {
    /**
     * Each field name equals its JSON key. Changing a SerializedName value changes which key is
     * read; renaming a field alone does not.
     */
    @SerializedName("color")
    private String color;
    @SerializedName("designType")
    private String designType;
    @SerializedName("image")
    private String image;
    @SerializedName("newUrl")
    private String newUrl;
    @SerializedName("tagLine")
    private String tagLine;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("webUrl")
    private String webUrl;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDesignType() {
        return designType;
    }

    public void setDesignType(String designType) {
        this.designType = designType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNewUrl() {
        return newUrl;
    }

    public void setNewUrl(String newUrl) {
        this.newUrl = newUrl;
    }

    public String getTagLine() {
        return tagLine;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

}
