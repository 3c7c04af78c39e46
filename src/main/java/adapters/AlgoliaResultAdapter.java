/*
 * Binds search hits to the platform's two-line list item, with the name on the first line and the
 * manufacturer on the second. It also keeps a screen name that callers can set and read back. Rows
 * get no click handling here.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.AlgoliaHitResults;

import java.util.List;

/** Products as the search index holds them, one name and manufacturer a row. */
public class AlgoliaResultAdapter extends RecyclerView.Adapter<AlgoliaResultAdapter.ViewHolder> {

    private final List<AlgoliaHitResults> results;
    private final Context context;
    /**
     * This field starts as "" and is never null, because the setter maps null to "".
     */
    private String screenName = "";

    public AlgoliaResultAdapter(List<AlgoliaHitResults> results, Context context) {
        this.results = results;
        this.context = context;
    }

    /** The screen the list is shown on, as its clicks are tracked. */
    public void setScreenName(String screenName) {
        this.screenName = screenName == null ? "" : screenName;
    }

    public String getScreenName() {
        return screenName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // android.R.layout.simple_list_item_2 supplies the text1 and text2 views the holder looks
        // up.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both lines are set on every bind, with null fields shown as "", so a reused holder shows
        // only this hit's text.
        AlgoliaHitResults result = results.get(position);
        holder.name.setText(result.getName() == null ? "" : result.getName());
        holder.manufacturer.setText(result.getManufacturer() == null ? "" : result.getManufacturer());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so getItemCount does not throw when the adapter is
        // given null.
        return results == null ? 0 : results.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView manufacturer;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            manufacturer = view.findViewById(android.R.id.text2);
        }
    }
}
