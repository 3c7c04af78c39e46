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

    /** A screen told when the session a web page handed over has been stored. */
    public interface Callback {
        void onSessionRequested();
    }

    public SessionManager() {
    }

    /** A session manager over the application's preferences. */
    public SessionManager(android.app.Application application) {
        preferences = AppPreferences.getInstance(application);
    }

    /**
     * Stores the session a web page handed over ({"userid": ..., "authtoken": ...}) as signed in,
     * then tells the callback; text without both values stores nothing.
     */
    public void saveSession(String sessionData, AppPreferences preferences, Callback callback) {
        try {
            com.google.gson.JsonObject session = com.google.gson.JsonParser.parseString(sessionData).getAsJsonObject();
            if (session.has("userid") && session.has("authtoken")) {
                preferences.saveLoginSession(session.get("userid").getAsString(), session.get("authtoken").getAsString());
                callback.onSessionRequested();
            }
        } catch (RuntimeException e) {
            utils.AppLogger.getInstance().e("SessionManager", "session not readable: " + e.getMessage(), e);
        }
    }
}
