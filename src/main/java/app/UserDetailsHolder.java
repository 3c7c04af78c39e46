package app;

import com.obretia.valvirix.base.model.FNFMembersDetails;

/** The family member whose health-record page is open, for the screens that page starts. */
public final class UserDetailsHolder {

    private static final UserDetailsHolder INSTANCE = new UserDetailsHolder();

    private FNFMembersDetails details;

    private UserDetailsHolder() {
    }

    public static UserDetailsHolder getInstance() {
        return INSTANCE;
    }

    public FNFMembersDetails getDetails() {
        return details;
    }

    public void setDetails(FNFMembersDetails details) {
        this.details = details;
    }
}
