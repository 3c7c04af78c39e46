/*
 * Wraps a package listing reply: the "result" object is decoded as DiagnosticPackageResult, which
 * holds the message and the products list, and "updatedOn" is kept as a raw string. The packages
 * are reached through getDiagnosticPackageResult().getPackageList().
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;

public class DiagnosticPackageResponse extends BaseResponse {

    @SerializedName("result")
    private DiagnosticPackageResult diagnosticPackageResult;
    @SerializedName("updatedOn")
    private String updatedOn;

    public DiagnosticPackageResult getDiagnosticPackageResult() {
        return diagnosticPackageResult;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setDiagnosticPackageResult(DiagnosticPackageResult diagnosticPackageResult) {
        this.diagnosticPackageResult = diagnosticPackageResult;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
