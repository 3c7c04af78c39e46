/*
 * Adapter that owns a list of query results and binds each one to a row with a title and an
 * optional caption. A tap on a row calls handleResultSelected on the screen given to attach.
 * setResults replaces the list and redraws it, while setQuery only stores the text for subclasses
 * to read.
 */
package ai.welraro.android.sdk.search;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.api.QueryResults;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Shows the results of a search as a list; a tap hands the result to the screen. */
public class SearchHelper extends RecyclerView.Adapter<SearchHelper.Holder> {
    /**
     * The adapter owns this list; getResults returns it as is, so a change made through that
     * reference also changes what the adapter shows.
     */
    protected final List<QueryResults> results = new ArrayList<>();
    protected CharSequence query;
    /**
     * Set by attach, which BaseSearchActivity.setSearchHelper calls; row taps go through it.
     */
    private BaseSearchActivity activity;

    void attach(BaseSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies the given items into the list; null leaves the list empty. Both cases redraw every
     * row.
     */
    public void setResults(List<QueryResults> list) {
        results.clear();
        if (list != null) {
            results.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<QueryResults> getResults() {
        return results;
    }

    /**
     * Stores the text without a redraw; EditableSearchHelper reads it in refresh.
     */
    public void setQuery(CharSequence query) {
        this.query = query;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.welraro_item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final QueryResults result = results.get(position);
        holder.title.setText(result.getTitle());
        holder.caption.setText(result.getCaption());
        // Only a null caption hides the line; an empty caption still takes its space.
        holder.caption.setVisibility(result.getCaption() == null ? View.GONE : View.VISIBLE);
        // Rows are recycled, so the listener is set again on each bind to point at the row's
        // current result.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.handleResultSelected(result);
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView caption;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.search_result_title);
            caption = itemView.findViewById(R.id.search_result_caption);
        }
    }
}
