/*
 * Shows each past prescription as a CheckBox made in code, labelled with its uploaded prescription
 * ID and ticked from its isChecked flag. Ticking or unticking a box reports that ID to the
 * listener's checked or unchecked method, and a long press reports it to onPrescriptionClicked.
 * The adapter keeps the caller's list and reads it on each bind.
 */
package kf;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.MStarUploadPrescription;

import java.util.List;

/** One tickable cell per past prescription; ticking or unticking one is told to the listener. */
public class PastPrescriptionAdapter extends RecyclerView.Adapter<PastPrescriptionAdapter.PrescriptionHolder> {

    public interface PrescriptionItemListener {
        void onPrescriptionChecked(String selectedID);

        void onPrescriptionUnchecked(String selectedID);

        void onPrescriptionClicked(String prescription);
    }

    private final List<MStarUploadPrescription> prescriptions;
    private final Context context;
    private final PrescriptionItemListener listener;

    public PastPrescriptionAdapter(List<MStarUploadPrescription> prescriptions, Context context, PrescriptionItemListener listener, int type) {
        this.prescriptions = prescriptions;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public PrescriptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrescriptionHolder(new CheckBox(context));
    }

    @Override
    public void onBindViewHolder(PrescriptionHolder holder, int position) {
        MStarUploadPrescription prescription = prescriptions.get(position);
        // A recycled box still holds the previous row's listener; clearing it first keeps
        // setChecked below from reporting the old row's ID.
        holder.cell.setOnCheckedChangeListener(null);
        holder.cell.setText(prescription.getUploadedPrescriptionId());
        // The adapter never writes a tick back to the prescription, so a rebind shows whatever
        // isChecked holds then.
        holder.cell.setChecked(prescription.isChecked());
        holder.cell.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                listener.onPrescriptionChecked(prescription.getUploadedPrescriptionId());
            } else {
                listener.onPrescriptionUnchecked(prescription.getUploadedPrescriptionId());
            }
        });
        // Returning true marks the long press as consumed.
        holder.cell.setOnLongClickListener(v -> {
            listener.onPrescriptionClicked(prescription.getUploadedPrescriptionId());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return prescriptions.size();
    }

    static class PrescriptionHolder extends RecyclerView.ViewHolder {
        final CheckBox cell;

        PrescriptionHolder(CheckBox cell) {
            super(cell);
            this.cell = cell;
        }
    }
}
