package util;

import utils.AppPreferences;

/** The signed-in state of the customer's session. */
public final class UserSessionManager {

    private static final UserSessionManager INSTANCE = new UserSessionManager();

    public static UserSessionManager getInstance() {
        return INSTANCE;
    }

    /** A signed-in session keeps the user id and token stored in it and is no longer a guest's. */
    public void updateSession(AppPreferences session, boolean loggedIn) {
        if (loggedIn) {
            session.saveLoginSession(session.getUserId(), session.getAccessToken());
        }
    }
}
