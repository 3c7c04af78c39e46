/*
 * Holds the body of a package reply: key "products" becomes a list of DiagnosticPackage in array
 * order, and "message" becomes a string. The list is null, not empty, when the key is missing.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DiagnosticPackageResult implements Serializable {

    @SerializedName("message")
    private String message;
    @SerializedName("products")
    private List<DiagnosticPackage> packageList;

    public String getMessage() {
        return message;
    }

    public List<DiagnosticPackage> getPackageList() {
        return packageList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackageList(List<DiagnosticPackage> packageList) {
        this.packageList = packageList;
    }
}
