package com.obretia.valvirix.diagnostic.model.Request;

import java.util.List;

import wd.c_2;

/**
 * Setters only. userId is a String here; labId is an int that defaults to 0; testIdList is stored
 * as passed.
 */
public class SelectLabRequest {
    @c_2("userId")
    private String userId;
    @c_2("pincode")
    private String pinCode;
    @c_2("labId")
    private int labId;
    @c_2("testIds")
    private List<String> testIdList;

    public void setLabId(int labId) {
        this.labId = labId;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setTestIdList(List<String> testIdList) {
        this.testIdList = testIdList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
