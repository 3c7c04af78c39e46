package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;
/**
 * CLASS DESCRIPTION:
 * Root class of the JSON below. Upon
 * deserialization, the data is mapped with the
 * class members.
 * <p>
 * {"result",
 * "status"}
 */
public class MstarGenericMedicinesResponse {
    /**
     * Both fields stay null until set. Check result before reading genericBrands or mainDrug.
     */
    @SerializedName("result")
    private MstarGenericMedicinesResult result;

    @SerializedName("status")
    private String status;

    public MstarGenericMedicinesResult getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(MstarGenericMedicinesResult result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
