/*
 * Lists a doctor's education entries, one row each, with the degree as the title and the institute
 * and year joined underneath. The screen can swap the list with setItems. The Holder and join are
 * public and shared with ExperienceAdapter, which uses the same row layout.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Education;

import java.util.ArrayList;
import java.util.List;

/** A doctor's degrees, one line each: the degree, then where and when. */
public class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.Holder> {

    private List<Education> items;

    public EducationAdapter(List<Education> items) {
        // A null list becomes an empty one, so the adapter shows no rows.
        this.items = items != null ? items : new ArrayList<>();
    }

    /** Shows another list (the first entry only, or all of them). */
    public void setItems(List<Education> items) {
        this.items = items != null ? items : new ArrayList<>();
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_doctor_profile_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Education item = items.get(position);
        holder.title.setText(item.getDegree());
        holder.subtitle.setText(join(item.getInstitute(), item.getYear()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Joins with ", " only when both parts are non-empty: ("Institute", "2010") gives "Institute,
     * 2010", (null, "2010") gives "2010", ("Institute", "") gives "Institute", and (null, null)
     * gives "".
     */
    public static String join(String first, String second) {
        if (first == null || first.isEmpty()) {
            return second != null ? second : "";
        }
        return second == null || second.isEmpty() ? first : first + ", " + second;
    }

    /** A row of a title and a line under it. */
    public static final class Holder extends RecyclerView.ViewHolder {
        /**
         * The title line; the subtitle below holds the joined text.
         */
        public final TextView title;
        public final TextView subtitle;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.itemTitle);
            subtitle = view.findViewById(R.id.itemSubtitle);
        }
    }
}
