/*
 * Adds a member's identity fields to the inherited measures so one object carries both. Gson also
 * serializes inherited fields, so the JSON holds the member keys and the measure keys side by
 * side. Every field has a setter, so the object can be built field by field.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** A family member and the member's measures, as the health record's add and update calls take them. */
public class FNFMemberAndMeasureDetails extends FNFMeasureDetails {
    /**
     * This is an Integer so it can stay null; Gson leaves null fields out of its output unless it
     * is built with serializeNulls.
     */
    @SerializedName("member_id")
    private Integer memberId;
    /**
     * If a field is added whose JSON name matches an inherited one, such as weight, Gson rejects
     * the class for declaring that name twice.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("relationship")
    private String relationship;
    @SerializedName("gender")
    private String gender;
    @SerializedName("date_of_birth")
    private String dateOfBirth;
    /**
     * Age is a String here but an int in FNFMembersDetails.FnfMember, so copying it between the
     * two needs a conversion.
     */
    @SerializedName("age")
    private String age;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile_no")
    private String mobileNo;

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
