/*
 * Rebuilds each month's row in code on every bind: a month heading, then for each order a text
 * line and a row of buttons. Orders with non-empty records get view, download and assign buttons.
 * Orders whose type matches the consultation string, ignoring case, also get consult again. Each
 * button and each order line reports the order to the listener. The list is held by reference, so
 * refreshItems redraws whatever it holds now.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.FNFTimeLineOrdersDetails;
import com.obretia.valvirix.base.model.FNFTimeLineResponse;

import java.util.List;

/**
 * A member's timeline, one row a month: the month, then each order with its kind, date and the
 * actions its documents allow (view, download, assign; consult again for consultations).
 * The list is the view model's own: refreshItems shows its current content.
 */
public class TimelineMonthAdapter extends RecyclerView.Adapter<TimelineMonthAdapter.ViewHolder> {

    public interface OrderListener {
        void onOrderClicked(FNFTimeLineOrdersDetails order);

        void onDocumentsClicked(FNFTimeLineOrdersDetails order);

        void onDownloadClicked(FNFTimeLineOrdersDetails order);

        void onConsultAgainClicked(FNFTimeLineOrdersDetails order);

        void onAssignClicked(FNFTimeLineOrdersDetails order);
    }

    private final List<FNFTimeLineResponse> months;
    private final OrderListener listener;

    public TimelineMonthAdapter(List<FNFTimeLineResponse> months, OrderListener listener) {
        this.months = months;
        this.listener = listener;
    }

    public void refreshItems() {
        // Redraws every month, since the adapter can't tell which ones changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FNFTimeLineResponse month = months.get(position);
        Context context = holder.layout.getContext();
        // A recycled holder still holds the previous month's views; without clearing them first,
        // the rows would pile up.
        holder.layout.removeAllViews();
        TextView monthView = new TextView(context);
        monthView.setText(month.getMonth());
        // setTextSize(float) takes sp, so this is 16sp.
        monthView.setTextSize(16);
        holder.layout.addView(monthView);
        // A month whose orders are null shows only its heading.
        if (month.getOrders() == null) {
            return;
        }
        for (FNFTimeLineOrdersDetails order : month.getOrders()) {
            TextView orderView = new TextView(context);
            // The format gets type, id and date; a null date becomes empty text so the line never
            // reads "null".
            orderView.setText(context.getString(R.string.text_ehr_timeline_order, order.getOrderType(), order.getOrderId(),
                    order.getOrderDate() != null ? order.getOrderDate() : ""));
            orderView.setOnClickListener(v -> listener.onOrderClicked(order));
            holder.layout.addView(orderView);
            // Added even when no button goes in, so an order with no actions still gets an empty
            // row.
            LinearLayout actions = new LinearLayout(context);
            if (order.getRecords() != null && !order.getRecords().isEmpty()) {
                actions.addView(action(context, R.string.text_ehr_view_documents, () -> listener.onDocumentsClicked(order)));
                actions.addView(action(context, R.string.text_ehr_download, () -> listener.onDownloadClicked(order)));
                actions.addView(action(context, R.string.text_ehr_assign, () -> listener.onAssignClicked(order)));
            }
            // The empty check comes first so a null type never reaches equalsIgnoreCase; comparing
            // with a string resource means the match follows that resource's text in the device
            // language.
            if (!TextUtils.isEmpty(order.getOrderType()) && order.getOrderType().equalsIgnoreCase(context.getString(R.string.text_consultation))) {
                actions.addView(action(context, R.string.text_ehr_consult_again, () -> listener.onConsultAgainClicked(order)));
            }
            holder.layout.addView(actions);
        }
    }

    /**
     * text is a string resource id, passed to setText(int).
     */
    private static Button action(Context context, int text, Runnable onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> onClick.run());
        return button;
    }

    @Override
    public int getItemCount() {
        // Null months count as zero rows, so onBindViewHolder is never called for them.
        return months != null ? months.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout layout;

        ViewHolder(LinearLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }
}
