/*
 * Pairs a member, nested under fnf_member, with that member's measures under measure_details, so
 * one item carries both. Gson fills the member, whose getters are read-only. The measures have a
 * setter and can be replaced on the object with another FNFMeasureDetails. Either part is null
 * when its key is absent.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** One family member of the health record, with the member's last measures. */
public class FNFMembersDetails {
    @SerializedName("fnf_member")
    private FnfMember fnfMember;
    @SerializedName("measure_details")
    private FNFMeasureDetails measureDetails;

    public FnfMember getFnfMember() {
        return fnfMember;
    }

    public FNFMeasureDetails getMeasureDetails() {
        return measureDetails;
    }

    public void setMeasureDetails(FNFMeasureDetails measureDetails) {
        this.measureDetails = measureDetails;
    }

    /** The member as the health-record server keeps it; an age of 0 means none is stored. */
    public static class FnfMember {
        /**
         * A primitive int, so a missing id reads as 0. Its type also differs from the Integer
         * memberId of FNFMemberAndMeasureDetails, so passing it there boxes it.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("relationship")
        private String relationship;
        @SerializedName("gender")
        private String gender;
        @SerializedName("age")
        private int age;
        @SerializedName("date_of_birth")
        private String dateOfBirth;
        @SerializedName("email")
        private String email;
        @SerializedName("mobile_no")
        private String mobileNo;
        /**
         * This uses the same snake_case key as the timeline records, unlike the camelCase
         * filesafeFileId key of FNFMember.
         */
        @SerializedName("filesafe_file_id")
        private String filesafeFileId;

        public int getId() {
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

        public String getEmail() {
            return email;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getFilesafeFileId() {
            return filesafeFileId;
        }
    }
}
