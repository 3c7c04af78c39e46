package com.obretia.valvirix.base.model;

import wd.c_2;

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
    @c_2("result")
    private MstarGenericMedicinesResult result;

    @c_2("status")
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
