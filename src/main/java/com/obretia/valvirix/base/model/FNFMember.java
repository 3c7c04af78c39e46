package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One family member of the user's health record ("friends and family"), the user included. The
 * family dialog marks the one picked as selected.
 */
public class FNFMember implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("relationship")
    private String relationship;
    /** "male", "female" or "others", in any case; empty when not given. */
    @SerializedName("gender")
    private String gender;
    @SerializedName("age")
    private int age;
    @SerializedName("dateOfBirth")
    private String dateOfBirth;
    /** The path of the uploaded picture on the health-record server. */
    @SerializedName("fileURL")
    private String fileURL;
    @SerializedName("isSelected")
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFileURL() {
        return fileURL;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The id of the member's picture in the health-record file store. */
    @SerializedName("filesafeFileId")
    private String filesafeFileId;

    public String getFilesafeFileId() {
        return filesafeFileId;
    }
}
