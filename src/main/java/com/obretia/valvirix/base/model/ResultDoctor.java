/*
 * Maps one entry of the doctor list from JSON with Gson, using the @SerializedName keys. The outer
 * object holds the two availability texts and nests a Doctor object. Both classes implement
 * Serializable, so a ResultDoctor can only be serialized because its nested Doctor can be too. Any
 * key missing from the JSON leaves its field null. This includes id and ratings, which are boxed
 * and therefore never default to zero.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the online doctor list (the chat's doctor when a consultation starts): the doctor and
 * when the doctor is next available.
 */
public class ResultDoctor implements Serializable {

    @SerializedName("doctor")
    private Doctor doctor;
    /**
     * The availability fields have getters but no setters, so only deserialization fills them.
     */
    @SerializedName("available_time")
    private String availableTime;
    @SerializedName("available_info")
    private String availableInfo;

    public Doctor getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
    }

    public String getAvailableTime() {
        return availableTime;
    }

    public String getAvailableInfo() {
        return availableInfo;
    }

    /** The doctor as the list and the chat show it. */
    public static class Doctor implements Serializable {
        /**
         * This is a boxed Long, so it is null when the key is missing, and unboxing it without a
         * check throws a NullPointerException.
         */
        @SerializedName("id")
        private Long id;
        @SerializedName("doctorname")
        private String doctorname;
        @SerializedName("profilepic")
        private String profilepic;
        @SerializedName("speciality")
        private String speciality;
        @SerializedName("specialities_code")
        private String specialitiesCode;
        /**
         * Unlike the other text fields, degrees come as a list of strings. The field is null when
         * the key is missing, and the getter returns the stored list itself.
         */
        @SerializedName("degree")
        private List<String> degree;
        @SerializedName("languagesknown")
        private String languagesknown;
        /**
         * Experience and consultation count arrive as text rather than numbers, so any sorting or
         * arithmetic on them needs parsing first.
         */
        @SerializedName("totalexperience")
        private String totalexperience;
        @SerializedName("consult_count")
        private String consultCount;
        /**
         * This is a boxed Double, so it is null rather than 0.0 when the server sends no rating.
         */
        @SerializedName("ratings")
        private Double ratings;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public String getProfilepic() {
            return profilepic;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getSpecialitiesCode() {
            return specialitiesCode;
        }

        public void setSpecialitiesCode(String specialitiesCode) {
            this.specialitiesCode = specialitiesCode;
        }

        public List<String> getDegree() {
            return degree;
        }

        public String getLanguagesknown() {
            return languagesknown;
        }

        public String getTotalexperience() {
            return totalexperience;
        }

        public String getConsultCount() {
            return consultCount;
        }

        public Double getRatings() {
            return ratings;
        }
    }
}
