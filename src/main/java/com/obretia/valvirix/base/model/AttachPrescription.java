package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The configuration of the attach-prescription step: the popup shown to users without one.
 */
public class AttachPrescription {
    @SerializedName("popupContent")
    private PopupContent popupContent;

    public PopupContent getPopupContent() {
        return popupContent;
    }
}
