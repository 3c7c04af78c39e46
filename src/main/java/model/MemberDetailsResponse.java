package model;

import java.util.List;

import models.FamilyMemberItem;

/** The family members an appointment can be booked for. */
public class MemberDetailsResponse {

    private final List<FamilyMemberItem> data;

    public MemberDetailsResponse(List<FamilyMemberItem> data) {
        this.data = data;
    }

    public List<FamilyMemberItem> getData() {
        return data;
    }
}
