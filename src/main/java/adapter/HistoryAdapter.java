/*
 * Shows a member's diagnostic bookings: lab, status, date and tests. It keeps its own list, filled
 * from the constructor and updateItems, so later changes to a caller's list are not seen. A tap
 * passes the booking's order id to the Kotlin function onOrderClick; whatever it returns is
 * ignored.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import model.HistoryItem;

/** The diagnostic bookings of a member; a tap hands the booking's order id to onOrderClick. */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    /**
     * Its own list: the constructor and updateItems copy entries in, so the caller's lists are
     * never held.
     */
    private final List<HistoryItem> items = new ArrayList<>();
    private final Function1<String, ?> onOrderClick;

    public HistoryAdapter(List<HistoryItem> items, Function1<String, ?> onOrderClick) {
        this.items.addAll(items);
        this.onOrderClick = onOrderClick;
    }

    /** A refresh replaces the list (a new member or page 1 again); otherwise the page is added. */
    public void updateItems(boolean refresh, List<HistoryItem> newItems) {
        if (refresh) {
            items.clear();
        }
        items.addAll(newItems);
        // The whole list is redrawn, both after a refresh and after an added page.
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryItem item = items.get(position);
        holder.labName.setText(item.getLabName());
        holder.status.setText(item.getStatus());
        holder.bookingDate.setText(item.getBookingDate());
        // Test names are joined with commas, e.g. ["CBC", "Lipid"] gives "CBC, Lipid"; a null list
        // shows blank.
        holder.tests.setText(item.getTests() != null ? String.join(", ", item.getTests()) : "");
        holder.itemView.setOnClickListener(v -> onOrderClick.invoke(item.getOrderId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView labName;
        final TextView status;
        final TextView bookingDate;
        final TextView tests;

        ViewHolder(View view) {
            super(view);
            labName = view.findViewById(R.id.lab_name);
            status = view.findViewById(R.id.order_status);
            bookingDate = view.findViewById(R.id.booking_date);
            tests = view.findViewById(R.id.tests);
        }
    }
}
