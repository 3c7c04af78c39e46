/*
 * Holds one diagnostic search hit as Gson maps it from JSON, with every value kept as a String
 * except a local selection flag. Several fields accept two key spellings, a display-style primary
 * name and a camel-case alternate, so the same class can read either response shape. When writing
 * JSON, Gson uses only the primary name.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DiagnosticSearchResult implements Serializable {

    @SerializedName("category")
    private String category;
    @SerializedName(value = "Keyword")
    private String keyword;
    @SerializedName(value = "Included Tests")
    private String includeTest;
    @SerializedName(value = "No. of tests")
    private String noOfTest;

    /**
     * Alternate names apply only when reading. If a JSON object carries both "Available at" and
     * "availableAt", Gson keeps whichever it reads last, and the same holds for each field below
     * that has an alternate.
     */
    @SerializedName(value = "Available at", alternate = "availableAt")
    private String availableAt;
    @SerializedName(value = "Fasting Required", alternate = "fasting")
    private String fastingRequired;
    /**
     * The price is held as text: a JSON number such as 450 is stored as the string "450", and
     * nothing here parses or validates it.
     */
    @SerializedName(value = "X price", alternate = "minPrice")
    private String price;
    @SerializedName(value = "Url - Know more", alternate = "url")
    private String knownMoreUrl;
    @SerializedName(value = "labName")
    private String labName;
    @SerializedName(value = "Name", alternate = "itemName")
    private String name;
    @SerializedName(value = "Valvirix ID", alternate = "itemId")
    private String valvirixId;
    @SerializedName(value = "objectID")
    private String objectId;
    @SerializedName(value = "S.no", alternate = "Sno")
    private String serialNo;
    @SerializedName(value = "Type", alternate = "type")
    private String type;
    /**
     * This field has no SerializedName, so none of the keys above feed it. Gson matches it only by
     * its own field name, and a response without that key leaves it false. It is not transient, so
     * serializing an instance writes it too.
     */
    private boolean isChecked;

    public String getAvailableAt() {
        return availableAt;
    }

    public String getCategory() {
        return category;
    }

    public String getFastingRequired() {
        return fastingRequired;
    }

    public String getIncludeTest() {
        return includeTest;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getKnownMoreUrl() {
        return knownMoreUrl;
    }

    public String getLabName() {
        return labName;
    }

    public String getName() {
        return name;
    }

    public String getValvirixId() {
        return valvirixId;
    }

    public String getNoOfTest() {
        return noOfTest;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getPrice() {
        return price;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAvailableAt(String availableAt) {
        this.availableAt = availableAt;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The setter is named setChecked and the getter isChecked(), so bean-style tools see a
     * property called checked rather than isChecked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFastingRequired(String fastingRequired) {
        this.fastingRequired = fastingRequired;
    }

    public void setIncludeTest(String includeTest) {
        this.includeTest = includeTest;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKnownMoreUrl(String knownMoreUrl) {
        this.knownMoreUrl = knownMoreUrl;
    }

    public void setLabName(String labName) {
        this.labName = labName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValvirixId(String valvirixId) {
        this.valvirixId = valvirixId;
    }

    public void setNoOfTest(String noOfTest) {
        this.noOfTest = noOfTest;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setType(String type) {
        this.type = type;
    }
}
