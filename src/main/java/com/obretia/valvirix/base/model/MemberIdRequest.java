package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** Names one family member of the health record in a request. */
public class MemberIdRequest {
    @SerializedName("member_id")
    private int memberId;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
