package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The in-clinic doctor chosen for a booking, as the doctor list stores it. */
public class InClinicDoctorListData {

    @SerializedName("doctor_id")
    private long doctorId;
    @SerializedName("hospital_logo")
    private String hospitalLogo;
    /** Booked through the JPG aggregator, which takes the payment on its own screen. */
    @SerializedName("is_jpg")
    private boolean fromJpg;

    public long getDoctorId() {
        return doctorId;
    }

    public String getHospitalLogo() {
        return hospitalLogo;
    }

    public boolean isFromJpg() {
        return fromJpg;
    }
}
