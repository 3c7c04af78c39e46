package ai.welraro.android.sdk.search;

import ai.welraro.android.sdk.data.api.QueryResults;

/**
 * For a search whose typed text may itself be the answer: the typed text stands first in the
 * list, so it can be picked as it is.
 */
public class EditableSearchHelper extends SearchHelper {
    private QueryResults typed;

    public void refresh() {
        if (typed != null) {
            results.remove(typed);
            typed = null;
        }
        if (query != null && query.toString().trim().length() > 0) {
            typed = new QueryResults(query.toString().trim());
            results.add(0, typed);
        }
        notifyDataSetChanged();
    }

    public void reset() {
        query = null;
        refresh();
    }
}
