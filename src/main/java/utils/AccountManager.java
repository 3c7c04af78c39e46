package utils;

/** Holds the signed-in user's session while the app runs. */
public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();
    private final UserSession userSession = new UserSession();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public UserSession getUserSession() {
        return userSession;
    }

    public static final class UserSession {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isLoggedIn() {
            return token != null;
        }

        public void logout() {
            token = null;
        }
    }
}
