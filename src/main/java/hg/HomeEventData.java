package hg;

/** An event of the home tab that its view model hands to the page: a message to show, or a refresh state. */
public class HomeEventData {
    public static final int SHOW_MESSAGE = 1;
    public static final int REFRESHING = 2;

    private final int type;
    private final String message;
    private final boolean refreshing;

    public HomeEventData(int type, String message, boolean refreshing) {
        this.type = type;
        this.message = message;
        this.refreshing = refreshing;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
