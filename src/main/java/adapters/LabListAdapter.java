/*
 * Binds labs to rows of logo and name, and filters them by name. labs is the full list and
 * shownLabs is the one displayed; the Filter builds a new list of matches from labs, and
 * publishResults swaps it into shownLabs. Taps report the lab's index in labs rather than the
 * shown row, so a filtered list still points to the right lab. The second constructor turns that
 * index into the lab's id for LabListener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostic.model.LabDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The featured labs, each with its logo and name. The search box filters the list by lab name;
 * a tap reports the lab's position in the full list to the listener.
 */
public class LabListAdapter extends RecyclerView.Adapter<LabListAdapter.ViewHolder> implements Filterable {

    private final Context context;
    private final List<LabDescription> labs;
    private final boolean isFullList;
    private final LabSelectListener listener;
    /**
     * shownLabs starts as the very same list as labs and is replaced by each filter result. The
     * full list itself is never modified by the filter.
     */
    private List<LabDescription> shownLabs;

    public LabListAdapter(Context context, List<LabDescription> labs, boolean isFullList, LabSelectListener listener) {
        this.context = context;
        this.labs = labs;
        this.isFullList = isFullList;
        this.listener = listener;
        this.shownLabs = labs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lab_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LabDescription lab = shownLabs.get(position);
        holder.labName.setText(lab.getLabName());
        Glide.with(context).load(lab.getLogo()).into(holder.labLogo);
        // indexOf finds the lab in the full list. If filtering leaves the fifth lab of labs as row
        // 0, tapping that row reports 4. Because indexOf uses equals, equal duplicates report the
        // first one's index.
        holder.itemView.setOnClickListener(v -> listener.onLabClick(labs.indexOf(lab)));
    }

    @Override
    public int getItemCount() {
        return shownLabs.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is trimmed and lower-cased with Locale.ROOT, so matching does not
                // depend on the device language. A null constraint acts as an empty query.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                List<LabDescription> found = new ArrayList<>();
                for (LabDescription lab : labs) {
                    // An empty query keeps every lab. Labs with a null name are left out of any
                    // non-empty search.
                    if (query.isEmpty() || (lab.getLabName() != null && lab.getLabName().toLowerCase(Locale.ROOT).contains(query))) {
                        found.add(lab);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // results.values holds the ArrayList built in performFiltering, so the unchecked
                // cast matches its type.
                shownLabs = (List<LabDescription>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface LabSelectListener {
        void onLabClick(int position);
    }

    /** A list whose taps open the lab's own offers. */
    public LabListAdapter(Context context, List<LabDescription> labs, boolean isFullList, LabListener listener) {
        // The position the base listener gets is an index into labs, so labs.get(position) gives
        // the tapped lab, whose id is passed on. The cast makes the call select the
        // LabSelectListener constructor instead of this one.
        this(context, labs, isFullList, (LabSelectListener) position -> listener.openLabSpecificOffer(labs.get(position).getId()));
    }

    /** Hears which lab's offers to open. */
    public interface LabListener {
        void openLabSpecificOffer(int labId);
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView labLogo;
        final TextView labName;

        ViewHolder(View itemView) {
            super(itemView);
            labLogo = itemView.findViewById(R.id.labLogo);
            labName = itemView.findViewById(R.id.labName);
        }
    }
}
