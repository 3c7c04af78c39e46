package session;

import utils.AppPreferences;

/**
 * The session of this run: the preferences the signed-in state is read from.
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private AppPreferences preferences;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void setPreferences(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public AppPreferences getPreferences() {
        return preferences;
    }

    public boolean isLoggedIn() {
        return preferences != null && preferences.isLoggedIn();
    }
}
