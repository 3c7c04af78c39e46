package adapters;

/** The title of the page whose sections an adapter shows (HealthStoreSectionAdapter.getTitleHolder). */
public class TitleHolder {

    private String title = "";

    public void setTitle(String title) {
        this.title = title;
    }
}
