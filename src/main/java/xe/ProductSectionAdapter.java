/*
 * Renders each section as a two-line platform list item, heading above text, taking sections by
 * position from the list held as given.
 */
package xe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A product's information sections (uses, side effects, ...), each a heading and its text. */
public class ProductSectionAdapter extends RecyclerView.Adapter<ProductSectionAdapter.ViewHolder> {

    /** One section: its heading and its text. */
    public static class Section {
        public final String title;
        public final String text;

        public Section(String title, String text) {
            this.title = title;
            this.text = text;
        }
    }

    /**
     * Not copied, so edits to the caller's list show only after the adapter is notified.
     */
    private final List<Section> sections;

    public ProductSectionAdapter(List<Section> sections) {
        this.sections = sections;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Section section = sections.get(position);
        // A null heading shows as blank, so a recycled row does not keep an old heading.
        holder.title.setText(section.title == null ? "" : section.title);
        // The body text goes through the app's message formatter before display rather than being
        // set raw.
        holder.text.setText(common.AppUtils.formatMessage(section.text));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;

        ViewHolder(View view) {
            super(view);
            // text1 and text2 are the two lines of the platform layout inflated above.
            title = view.findViewById(android.R.id.text1);
            text = view.findViewById(android.R.id.text2);
        }
    }
}
