/*
 * Maps a doctor's full profile from JSON with Gson, with one nested object or list for each
 * profile section. When a section key is missing, its getter returns an empty object or list
 * instead of null. Callers can therefore chain calls such as getPersonalDetails().getLanguages()
 * without null checks. Each fallback is a new instance on every call and is never stored, so
 * changes made to it are lost. Scalar values inside the sections, such as name, about and ratings,
 * are still null when missing.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A doctor's profile: personal details, awards, education and experience, ratings and gallery. */
public class ResultDoctorFullDetails implements Serializable {

    /**
     * This is a boxed Long and is the only top-level getter that can still return null.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("personaldetails")
    private PersonalDetails personalDetails;
    @SerializedName("awards")
    private List<Awards> awards;
    @SerializedName("experienceandeducation")
    private ExperienceAndEducation experienceandeducation;
    @SerializedName("reviewsandratings")
    private ReviewsAndRatings reviewsandratings;
    @SerializedName("gallery")
    private ArrayList<Gallery> gallery;

    public Long getId() {
        return id;
    }

    public PersonalDetails getPersonalDetails() {
        // If the section is missing, this returns a new PersonalDetails with every field null. All
        // of its getters then return null, except getLanguages, which returns an empty list.
        return personalDetails != null ? personalDetails : new PersonalDetails();
    }

    public List<Awards> getAwards() {
        // When the list is present, the stored list itself is returned, so edits to it change this
        // profile. Only the empty fallback is separate from the profile.
        return awards != null ? awards : new ArrayList<>();
    }

    public ExperienceAndEducation getExperienceandeducation() {
        return experienceandeducation != null ? experienceandeducation : new ExperienceAndEducation();
    }

    public ReviewsAndRatings getReviewsandratings() {
        return reviewsandratings != null ? reviewsandratings : new ReviewsAndRatings();
    }

    /**
     * This is declared as ArrayList rather than List, so callers receive the concrete type.
     */
    public ArrayList<Gallery> getGallery() {
        return gallery != null ? gallery : new ArrayList<>();
    }

    /** Name, picture, speciality, languages and the texts about the doctor. */
    public static class PersonalDetails implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("profilepic")
        private String profilePic;
        @SerializedName("speciality")
        private String speciality;
        @SerializedName("superspeciality")
        private String superSpeciality;
        @SerializedName("about")
        private String about;
        @SerializedName("languages")
        private List<String> languages;

        public String getName() {
            return name;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public String getSpeciality() {
            return speciality;
        }

        public String getSuperSpeciality() {
            return superSpeciality;
        }

        public String getAbout() {
            return about;
        }

        public List<String> getLanguages() {
            return languages != null ? languages : new ArrayList<>();
        }
    }

    /** The doctor's degrees and posts. */
    public static class ExperienceAndEducation implements Serializable {
        @SerializedName("education")
        private ArrayList<Education> education;
        @SerializedName("experience")
        private ArrayList<Experience> experience;

        public ArrayList<Education> getEducation() {
            return education != null ? education : new ArrayList<>();
        }

        public ArrayList<Experience> getExperience() {
            return experience != null ? experience : new ArrayList<>();
        }
    }

    /** The doctor's rating out of five. */
    public static class ReviewsAndRatings implements Serializable {
        @SerializedName("ratings")
        private Double ratings;

        /**
         * This is boxed and null when the key is missing, including on the empty fallback object,
         * so it must be checked before unboxing or formatting.
         */
        public Double getRatings() {
            return ratings;
        }
    }
}
