package app;

import com.obretia.valvirix.base.model.FNFMembersDetails;

import java.util.List;

/** The family members last loaded by the health-record screen, for the screens it opens. */
public final class MemberCache {

    private static List<FNFMembersDetails> members;

    private MemberCache() {
    }

    public static List<FNFMembersDetails> getMembers() {
        return members;
    }

    public static void setMembers(List<FNFMembersDetails> members) {
        MemberCache.members = members;
    }
}
