/*
 * Built in code rather than by Gson: the constructor takes the title, the style and the tests, and
 * wraps the list in Data.
 */
package models;

import java.util.List;

/** The popular tests of a package's page: its title and the tests. */
public class PopularTestResponse {

    private final String title;
    private final String titleStyle;
    private final Data data;

    public PopularTestResponse(String title, String titleStyle, List<TestItem> tests) {
        this.title = title;
        this.titleStyle = titleStyle;
        // The list goes into Data as given, without a copy. Later changes to it show through
        // getTests, and a null list stays null.
        this.data = new Data(tests);
    }

    public String getTitle() {
        return title;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Data getData() {
        return data;
    }

    /** The tests. */
    public static class Data {
        private final List<TestItem> tests;

        Data(List<TestItem> tests) {
            this.tests = tests;
        }

        public List<TestItem> getTests() {
            return tests;
        }
    }
}
