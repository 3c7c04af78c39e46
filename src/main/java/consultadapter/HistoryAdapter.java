/*
 * Lists ConsultationHistory entries as two-line platform rows, the doctor's name above the status,
 * and hands a tapped entry to its Listener. The row count is capped in getItemCount, so the home
 * screen can show a short preview of a list the full history shows whole.
 */
package consultadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import models.ConsultationHistory;

/**
 * A member's consultations: the doctor and the status of each. On the home only the first three
 * show when there are more (the screen's "view all" opens the rest); a tap opens the detail.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    /** Told which consultation was tapped. */
    public interface Listener {
        void openHistoryDetail(ConsultationHistory consultationHistory);
    }

    private static final int HOME_ROWS = 3;

    private final Context context;
    private final List<ConsultationHistory> items;
    private final boolean viewAllShown;
    private final boolean fromHome;
    private final Listener listener;

    public HistoryAdapter(Context context, List<ConsultationHistory> items, boolean viewAllShown, boolean fromHome, Listener listener) {
        this.context = context;
        this.items = items;
        this.viewAllShown = viewAllShown;
        this.fromHome = fromHome;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ConsultationHistory item = items.get(position);
        // An entry with no doctor shows an empty first line rather than failing.
        holder.doctor.setText(item.getDoctor() != null ? item.getDoctor().getName() : "");
        holder.status.setText(item.getStatus());
        // The entry is captured at bind time, and rebinding replaces the listener, so a tap
        // reports the entry the row shows now.
        holder.itemView.setOnClickListener(v -> listener.openHistoryDetail(item));
    }

    @Override
    public int getItemCount() {
        // The cap applies only when both flags are set. From the home with "view all" shown, 5
        // entries give 3 rows and 2 entries give 2; otherwise every entry is a row.
        return fromHome && viewAllShown ? Math.min(HOME_ROWS, items.size()) : items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView doctor;
        final TextView status;

        ViewHolder(View view) {
            super(view);
            doctor = view.findViewById(android.R.id.text1);
            status = view.findViewById(android.R.id.text2);
        }
    }
}
