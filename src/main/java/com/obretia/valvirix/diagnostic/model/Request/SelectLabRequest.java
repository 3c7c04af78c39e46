/*
 * Carries a user id, pin code, lab id and a list of test ids, all set-only and serialized under
 * their annotated keys.
 */
package com.obretia.valvirix.diagnostic.model.Request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SelectLabRequest {
    @SerializedName("userId")
    private String userId;
    @SerializedName("pincode")
    private String pinCode;
    @SerializedName("labId")
    private int labId;
    /**
     * The list reference is stored as given, so later changes to the caller's list show up in what
     * Gson serializes.
     */
    @SerializedName("testIds")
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
