/*
 * Carries the reply to a prescription upload, holding its own serviceStatus instead of extending
 * BaseResponse. result and serviceStatus have no setters, so outside reflection only Gson fills
 * them, and only updatedOn can be changed afterwards.
 */
package com.obretia.valvirix.diagnostic.model;

import models.ServiceStatus;

import com.google.gson.annotations.SerializedName;

public final class DiagnosticUploadPrescriptionResponse {

    @SerializedName("serviceStatus")
    private ServiceStatus serviceStatus;
    @SerializedName("updatedOn")
    private String updatedOn;
    @SerializedName("result")
    private DiagnosticUploadPrescriptionResult result;

    public final DiagnosticUploadPrescriptionResult getResult() {
        return result;
    }

    public final ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public final String getUpdatedOn() {
        return updatedOn;
    }

    public final void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

}
