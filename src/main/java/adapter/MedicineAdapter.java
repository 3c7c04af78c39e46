/*
 * Lists a prescription's medicines, reusing EducationAdapter's row holder and its join helper. The
 * title is the medicine's name. The subtitle joins dosage and duration, and for visit type 1 also
 * the instructions. Rows come from setItems, which redraws the whole list.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import java.util.ArrayList;
import java.util.List;

import response.MedicineItem;

/**
 * A prescription's medicines, one row each: the name, then the dosage and how long; an in-clinic
 * visit's prescription (visit type 1) adds the doctor's instructions.
 */
public class MedicineAdapter extends RecyclerView.Adapter<EducationAdapter.Holder> {

    private final int visitType;
    /**
     * Never null: it starts empty and setItems swaps null for an empty list.
     */
    private List<MedicineItem> items = new ArrayList<>();

    public MedicineAdapter(int visitType) {
        this.visitType = visitType;
    }

    public void setItems(List<MedicineItem> items) {
        // The given list is held as is, not copied.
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
        MedicineItem item = items.get(position);
        holder.title.setText(item.getName());
        String detail = EducationAdapter.join(item.getDosage(), item.getDuration());
        // Only visit type 1 adds the instructions to dosage and duration; every other type shows
        // just those two.
        holder.subtitle.setText(visitType == 1 ? EducationAdapter.join(detail, item.getInstructions()) : detail);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
