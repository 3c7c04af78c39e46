package consultation;

import com.google.gson.annotations.SerializedName;

/** One family member of the account; the account's own entry is the primary user. */
public class EHRFamilyMember {
    @SerializedName("memberInfo")
    private EHRFamilyMemberInfo memberInfo;
    @SerializedName("isPrimaryUser")
    private boolean primaryUser;

    public EHRFamilyMemberInfo getMemberInfo() {
        return memberInfo;
    }

    public boolean isPrimaryUser() {
        return primaryUser;
    }
}
