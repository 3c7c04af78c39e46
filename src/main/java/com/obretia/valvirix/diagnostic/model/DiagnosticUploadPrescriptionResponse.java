package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.ServiceStatus;

import wd.JsonKey;

/**
 * Unlike the other responses, this class does not extend BaseResponse and declares serviceStatus
 * itself. Only updatedOn has a setter.
 */
public final class DiagnosticUploadPrescriptionResponse {

    @JsonKey("serviceStatus")
    private ServiceStatus serviceStatus;
    @JsonKey("updatedOn")
    private String updatedOn;
    @JsonKey("result")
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
