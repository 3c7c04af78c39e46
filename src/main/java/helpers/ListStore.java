package helpers;

import java.util.ArrayList;
import java.util.List;

/** Two lists the order flow hands between its screens while the app runs. */
public final class ListStore {

    private static final ListStore INSTANCE = new ListStore();

    private List<?> primaryList = new ArrayList<>();
    private List<?> secondaryList = new ArrayList<>();

    private ListStore() {
    }

    public static ListStore getInstance() {
        return INSTANCE;
    }

    public void setPrimaryList(List<?> primaryList) {
        this.primaryList = primaryList;
    }

    public void setSecondaryList(List<?> secondaryList) {
        this.secondaryList = secondaryList;
    }
}
