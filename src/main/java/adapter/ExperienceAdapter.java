/*
 * Lists a doctor's work entries the same way EducationAdapter lists degrees. It reuses that
 * class's Holder, its row layout and its join, with the designation as the title and the hospital
 * and duration underneath.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Experience;

import java.util.ArrayList;
import java.util.List;

/** A doctor's posts, one line each: the role, then the hospital and the years. */
public class ExperienceAdapter extends RecyclerView.Adapter<EducationAdapter.Holder> {

    private List<Experience> items;

    public ExperienceAdapter(List<Experience> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    /** Shows another list (the first entry only, or all of them). */
    public void setItems(List<Experience> items) {
        // A null list becomes an empty one, and the whole list is redrawn.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EducationAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EducationAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_doctor_profile_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EducationAdapter.Holder holder, int position) {
        Experience item = items.get(position);
        holder.title.setText(item.getDesignation());
        // A missing hospital or duration drops the comma, e.g. ("Hospital", null) gives
        // "Hospital".
        holder.subtitle.setText(EducationAdapter.join(item.getHospital(), item.getDuration()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
