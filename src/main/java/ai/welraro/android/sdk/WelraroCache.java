/*
 * Keeps in-memory state shared by the whole process: the current user, the user's address and the
 * notification texts already shown per business. Nothing here is saved, so all of it is lost when
 * the process ends.
 */
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.data.model.User;

import android.util.SparseArray;

import java.util.List;
import java.util.regex.Pattern;

/** In-memory cache of the signed-in user, the user's address and the shown notifications. */
public enum WelraroCache {
    /**
     * A single-value enum, so INSTANCE is the one object the JVM creates.
     */
    INSTANCE;

    /** Smart action markup in a message body: text between double braces, e.g. {{call 123}}. */
    private static final Pattern CLEAN_ACTION_PATTERN = Pattern.compile("\\{\\{[^}]*\\}\\}");
    /**
     * Keyed by business id; each entry lists the messages already shown for that business.
     * SparseArray is not synchronized.
     */
    private static final SparseArray<List<String>> previousNotifications = new SparseArray<>();

    /**
     * Starts as an empty user built by User.Builder, so getUser does not return null before anyone
     * signs in.
     */
    private User user = new User.Builder().build();
    private String currentUserAddress;

    public Pattern getCleanActionPattern() {
        return CLEAN_ACTION_PATTERN;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        // Null is replaced with a fresh empty user, keeping getUser non-null.
        this.user = user == null ? new User.Builder().build() : user;
    }

    public String getCurrentUserAddress() {
        return currentUserAddress;
    }

    public void setCurrentUserAddress(String address) {
        currentUserAddress = address;
    }

    public static SparseArray<List<String>> getPreviousNotifications() {
        return previousNotifications;
    }

    public static void putPreviousNotifications(int businessId, List<String> messages) {
        previousNotifications.put(businessId, messages);
    }

    public static void removePreviousNotificationsForBusiness(int businessId) {
        previousNotifications.remove(businessId);
    }
}
