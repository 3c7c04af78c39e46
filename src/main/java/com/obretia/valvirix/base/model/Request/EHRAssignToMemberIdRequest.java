/*
 * Carries group, member and order identifiers for an assignment to a member, written by Gson under
 * the keys shown.
 */
package com.obretia.valvirix.base.model.Request;

import com.obretia.valvirix.base.model.BaseRequest;

import com.google.gson.annotations.SerializedName;
public class EHRAssignToMemberIdRequest extends BaseRequest {
    /**
     * groupId is boxed and stays null if never set, while memberId is a primitive that reads 0
     * until set and so is always present.
     */
    @SerializedName("groupId")
    private Integer groupId;

    @SerializedName("memberId")
    private int memberId;

    @SerializedName("orderId")
    private String orderId;

    public Integer getGroupId() {
        return groupId;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
