package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The configuration of the help popup for medicines that need a psychiatric prescription: the subject of its help email.
 */
public class PsychPrescriptionPopupConfig {
    @SerializedName("emailSubject")
    private String emailSubject;

    public String getEmailSubject() {
        return emailSubject;
    }
}
