/*
 * Shows the orders as rows built entirely in code: a summary line with id, status, date and
 * formatted amount, then a track button and a rate button. The adapter keeps its own list. Its
 * constructor fills it, and updateOrders either replaces it or appends a page and then redraws
 * every row. Each tap hands the listener the row's current position, the bound order and an
 * OrderAction saying which part was tapped.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.MstarOrders;

import java.util.ArrayList;
import java.util.List;

import helper.OrderAction;

/** The orders, page by page: each with its id, status, date and amount; a tap views it. */
public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderHolder> {

    public interface OrdersAdapterListener {
        void onOrderActionClicked(int position, MstarOrders orderItem, OrderAction orderAction);

        void onOrderNowClicked(int position);
    }

    private final Context context;
    /**
     * A list of the adapter's own, filled by addAll, so later changes to the caller's list show
     * only after updateOrders.
     */
    private final List<MstarOrders> orders = new ArrayList<>();
    private final OrdersAdapterListener listener;

    public OrdersAdapter(Context context, List<MstarOrders> orders, int pageNo, OrdersAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        // A null list leaves the adapter empty.
        if (orders != null) {
            this.orders.addAll(orders);
        }
    }

    /** The first page replaces the list; later pages are added below it. */
    public void updateOrders(List<MstarOrders> pageOrders, int pageNo, boolean oneTimePurchase) {
        // Page 0 or 1 counts as the first page. With 10 rows shown, page 2 with 10 orders gives 20
        // rows, and page 1 with 10 orders gives 10 again.
        if (pageNo <= 1) {
            orders.clear();
        }
        if (pageOrders != null) {
            orders.addAll(pageOrders);
        }
        // Every row is redrawn, even when a page was only appended.
        notifyDataSetChanged();
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The buttons' labels are set once here, since they are the same for every order.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView summary = new TextView(context);
        Button track = new Button(context);
        track.setText(com.caldebex.valvirix.R.string.text_track_order);
        Button rate = new Button(context);
        rate.setText(com.caldebex.valvirix.R.string.text_rate_products);
        row.addView(summary);
        row.addView(track);
        row.addView(rate);
        return new OrderHolder(row, summary, track, rate);
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        MstarOrders order = orders.get(position);
        // A null status or date shows as empty text rather than "null".
        holder.summary.setText(order.getOrderId() + "  " + (order.getOrderStatus() == null ? "" : order.getOrderStatus())
                + "  " + (order.getOrderDate() == null ? "" : order.getOrderDate())
                + "  " + base.FontUtils.formatAmount(order.getOrderAmount()));
        // Listeners are set again on each bind so that a recycled row reports its current order.
        // The position is read at tap time and is -1 (NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onOrderActionClicked(holder.getBindingAdapterPosition(), order, OrderAction.VIEW_ORDER));
        holder.track.setOnClickListener(v -> listener.onOrderActionClicked(holder.getBindingAdapterPosition(), order, OrderAction.TRACK_ORDER));
        // A delivered order's products can be rated.
        holder.rate.setVisibility("Delivered".equalsIgnoreCase(order.getOrderStatus()) ? android.view.View.VISIBLE : android.view.View.GONE);
        // This listener is attached even while the button is gone, so it can only fire once the
        // order is delivered.
        holder.rate.setOnClickListener(v -> listener.onOrderActionClicked(holder.getBindingAdapterPosition(), order, OrderAction.RATE_PRODUCTS));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Keeps the views made in onCreateViewHolder, so binding needs no lookups.
     */
    static class OrderHolder extends RecyclerView.ViewHolder {
        final TextView summary;
        final Button track;
        final Button rate;

        OrderHolder(LinearLayout row, TextView summary, Button track, Button rate) {
            super(row);
            this.summary = summary;
            this.track = track;
            this.rate = rate;
        }
    }
}
