/*
 * Holds one family member as Gson reads it from JSON keys, with the file URL under file_url.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** A family member a consultation can be for. */
public class FamilyMemberItem {

    /**
     * The id is boxed, so it is null rather than 0 when the key is absent.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("gender")
    private String gender;
    /**
     * Age arrives as a string, not a number, so callers must parse it before comparing or
     * computing with it.
     */
    @SerializedName("age")
    private String age;
    @SerializedName("relationship")
    private String relationship;
    @SerializedName("file_url")
    private String fileUrl;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getFileUrl() {
        return fileUrl;
    }

}
