/*
 * Gson maps the doctor's snake_case JSON into read-only fields; nothing can be set after parsing.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The in-clinic doctor chosen for a booking, as the doctor list stores it. */
public class InClinicDoctorListData {

    /**
     * Primitive fields take defaults when their keys are absent: doctorId and experience become 0,
     * the JPG flag becomes false and the fee becomes 0.0. So a zero may mean that no value was
     * sent.
     */
    @SerializedName("doctor_id")
    private long doctorId;
    @SerializedName("hospital_logo")
    private String hospitalLogo;
    /** Booked through the JPG aggregator, which takes the payment on its own screen. */
    @SerializedName("is_jpg")
    private boolean fromJpg;
    @SerializedName("doctor_name")
    private String doctorName;
    @SerializedName("speciality")
    private String speciality;
    @SerializedName("experience")
    private int experience;
    /**
     * A double, so an amount such as 499.5 is held in binary floating point; round or format it
     * before showing it or adding fees together.
     */
    @SerializedName("consultation_fee")
    private double consultationFee;
    @SerializedName("hospital_name")
    private String hospitalName;
    @SerializedName("hospital_address")
    private String hospitalAddress;

    public long getDoctorId() {
        return doctorId;
    }

    public String getHospitalLogo() {
        return hospitalLogo;
    }

    public boolean isFromJpg() {
        return fromJpg;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getSpeciality() {
        return speciality;
    }

    public int getExperience() {
        return experience;
    }

    public double getConsultationFee() {
        return consultationFee;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }
}
