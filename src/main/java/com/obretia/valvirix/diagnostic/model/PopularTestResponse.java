package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import wd.JsonKey;

public class PopularTestResponse extends BaseResponse {

    @JsonKey("updatedOn")
    private String updatedOn;
    /**
     * "result" maps to one PopularTestResult. updatedOn stays the raw text of the "updatedOn" key.
     */
    @JsonKey("result")
    private PopularTestResult popularTestResult;

    public PopularTestResult getPopularTestResult() {
        return popularTestResult;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setPopularTestResult(PopularTestResult popularTestResult) {
        this.popularTestResult = popularTestResult;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
