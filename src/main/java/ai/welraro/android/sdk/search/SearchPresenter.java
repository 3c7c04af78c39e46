/*
 * Decides what the search screen shows, using the options the field handed over or, if there are
 * none, the cached list for its address. setDefaultData picks the first state and search picks a
 * state after each query. search chooses among showing the whole list, the matches, no results,
 * the editable empty state and try again. filter does the matching without using any view.
 */
package ai.welraro.android.sdk.search;

import ai.welraro.android.sdk.data.api.QueryResults;
import ai.welraro.android.sdk.form.FormCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches a form field's options: the data the field handed over, or the data cached for its
 * address. A result matches when its title holds every typed word, in any case.
 */
public class SearchPresenter {

    public interface View {
        void showProgress();

        void onSearchResultsLoaded(ArrayList<QueryResults> results);

        void clearSearchText();

        void showNoResults();

        void showResults(ArrayList<QueryResults> results);

        void showCachedResults();

        void showTryAgain();

        void resetSearchIcon();

        void showEditableEmptyState();

        void showSearchDrawable();
    }

    private final View view;
    private final String url;
    /**
     * Null and empty both count as having no options, so the cache is used instead.
     */
    private ArrayList<QueryResults> defaultData;

    public SearchPresenter(View view, String url) {
        this.view = view;
        this.url = url;
    }

    /** The options to search; without them the cached data of the address is used. */
    public void setDefaultData(ArrayList<QueryResults> data) {
        // A null result means nothing is loaded yet, so progress shows; an empty one means there
        // is nothing to pick.
        defaultData = data;
        ArrayList<QueryResults> all = data();
        if (all == null) {
            view.showProgress();
        } else if (all.isEmpty()) {
            view.showEditableEmptyState();
        } else {
            view.onSearchResultsLoaded(all);
        }
    }

    private ArrayList<QueryResults> data() {
        // A given list always comes before the cache. For example, an empty given list with a
        // cached list of 5 under url returns those 5.
        if (defaultData != null && !defaultData.isEmpty()) {
            return defaultData;
        }
        // With no url there is no cache lookup, and the result is null.
        return url == null ? null : FormCache.getCache().get(url);
    }

    public void search(CharSequence query) {
        // Trimming makes a query of only spaces count as empty, so the whole list shows for it.
        String text = query == null ? "" : query.toString().trim();
        ArrayList<QueryResults> all = data();
        if (text.isEmpty()) {
            view.resetSearchIcon();
            if (all == null) {
                // Null data while the user types means loading failed or hasn't finished, so try
                // again is offered.
                view.showTryAgain();
            } else if (all.isEmpty()) {
                view.showEditableEmptyState();
            } else {
                view.showResults(all);
            }
            return;
        }
        // The icon shows only while there is query text; the empty case above resets it.
        view.showSearchDrawable();
        if (all == null) {
            view.showTryAgain();
            return;
        }
        ArrayList<QueryResults> matches = filter(all, text);
        if (matches.isEmpty()) {
            view.showNoResults();
        } else {
            view.showResults(matches);
        }
    }

    static ArrayList<QueryResults> filter(List<QueryResults> all, String query) {
        // Lower-casing under Locale.ROOT keeps the match from changing with the device language.
        // "red  car" splits into red and car, so "Red Sports Car" matches and "Red Bike" doesn't.
        // A leading space would give an empty word, and an empty word is found in every title.
        String[] words = query.toLowerCase(Locale.ROOT).split("\\s+");
        ArrayList<QueryResults> matches = new ArrayList<>();
        for (QueryResults result : all) {
            // A null title is treated as empty, so it fails any non-empty word.
            String title = result.getTitle() == null ? "" : result.getTitle().toLowerCase(Locale.ROOT);
            boolean all_words = true;
            for (String word : words) {
                if (!title.contains(word)) {
                    all_words = false;
                    break;
                }
            }
            if (all_words) {
                matches.add(result);
            }
        }
        return matches;
    }
}
