/*
 * Holds one family member's fields as Gson reads them from the keys named above each field. A
 * missing id stays null because it is an Integer, while a missing age reads as 0.
 */
package consultation;

import com.google.gson.annotations.SerializedName;

/** A family member's details, under the names the stored member (FNFMember) reads them by. */
public class EHRFamilyMemberInfo {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("relationship")
    private String relationship;
    @SerializedName("gender")
    private String gender;
    @SerializedName("age")
    private int age;
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRelationship() {
        return relationship;
    }

    public int getAge() {
        return age;
    }
}
