package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** A prescription picked for an order: its uploaded (and, once read, digitalized) id and whether it is ticked. */
public class MStarUploadPrescription {
    @SerializedName("uploadedPrescriptionId")
    private String uploadedPrescriptionId;
    @SerializedName("pastPrescriptionId")
    private String pastPrescriptionId;
    @SerializedName("digitalizedPrescriptionId")
    private String digitalizedPrescriptionId;
    @SerializedName("isDigitalized")
    private boolean digitalized;
    private transient boolean checked;

    public String getUploadedPrescriptionId() {
        return uploadedPrescriptionId;
    }

    public void setUploadedPrescriptionId(String uploadedPrescriptionId) {
        this.uploadedPrescriptionId = uploadedPrescriptionId;
    }

    public void setPastPrescriptionId(String pastPrescriptionId) {
        this.pastPrescriptionId = pastPrescriptionId;
    }

    public void setDigitalizedPrescriptionId(String digitalizedPrescriptionId) {
        this.digitalizedPrescriptionId = digitalizedPrescriptionId;
    }

    public void setDigitalized(boolean digitalized) {
        this.digitalized = digitalized;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Whether the image was found too blurred to read; such a prescription holds up the order. */
    @SerializedName("isBlurred")
    private boolean blurred;
    /** The picked image, kept in memory until it is uploaded. */
    private transient android.graphics.Bitmap bitmapImage;

    public boolean isBlurred() {
        return blurred;
    }

    public void setBlurred(boolean blurred) {
        this.blurred = blurred;
    }

    public android.graphics.Bitmap getBitmapImage() {
        return bitmapImage;
    }

    public void setBitmapImage(android.graphics.Bitmap bitmapImage) {
        this.bitmapImage = bitmapImage;
    }

    public boolean isDigitalized() {
        return digitalized;
    }
}
