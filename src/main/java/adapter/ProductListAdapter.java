/*
 * Binds each ProductItem's product name and quantity into a horizontal row made in code: checkbox,
 * name, add button and a manage button. The checked state lives in this adapter's selectedItems
 * set, not in the views, so it survives row recycling. Whether a row can be changed is read from
 * AnalyticsTracker on every bind. Each action goes to the listener with the item's product. The
 * manage button shows only for items that have an order and passes that order's ids.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.ProductItem;
import model.SubscriptionDetail;
import state.AnalyticsTracker;

/**
 * A month's subscribed products: name and quantity; on the editable month each can be chosen,
 * added to the cart again, or opened; the order that brings it is managed from its row.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    public interface ProductListListener {
        void onProductClicked(int productCode);

        void onProductSelected(MStarProductDetails productDetails, boolean selected);

        void onAddToCart(MStarProductDetails productDetails);

        void onManageSubscription(String issueId, String primaryOrderId, Integer customerId);

        void onAddMoreClicked();
    }

    /**
     * Kept as passed, not copied.
     */
    private final List<? extends ProductItem> items;
    private final Context context;
    private final ProductListListener listener;
    /**
     * Ticks are tracked per item across recycling. HashSet matching relies on ProductItem's equals
     * and hashCode.
     */
    private final Set<ProductItem> selectedItems = new HashSet<>();

    public ProductListAdapter(List<? extends ProductItem> items, Context context, ProductListListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder builds the row's children itself.
        return new ViewHolder(new LinearLayout(context));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductItem item = items.get(position);
        MStarProductDetails product = item.getProduct();
        // An item without a product shows an empty name, and tapping it passes product code 0.
        String name = product == null ? "" : product.getDisplayName();
        holder.name.setText(context.getString(R.string.text_subscription_product_quantity, name, item.getQuantity()));
        // Read again on each bind, so a change of the read-only state shows only when rows are
        // rebound.
        boolean editable = !AnalyticsTracker.getInstance().isReadOnly();
        holder.select.setEnabled(editable);
        holder.add.setEnabled(editable);
        // Cleared before setChecked so that restoring a recycled row's state does not add or
        // remove another item.
        holder.select.setOnCheckedChangeListener(null);
        holder.select.setChecked(selectedItems.contains(item));
        holder.select.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }
            // The product passed here can be null for an item without one.
            listener.onProductSelected(product, checked);
        });
        holder.add.setOnClickListener(v -> listener.onAddToCart(product));
        holder.name.setOnClickListener(v -> listener.onProductClicked(product == null ? 0 : product.getProductCode()));
        // The order that brings it is skipped, rescheduled, ordered now or cancelled on its own screen.
        SubscriptionDetail order = item.getOrder();
        // The manage button shows only when there is an order, so the click below, which reads the
        // order, can only run then.
        holder.manage.setVisibility(order == null ? android.view.View.GONE : android.view.View.VISIBLE);
        holder.manage.setOnClickListener(v -> listener.onManageSubscription(order.getIssueId(), order.getPrimaryOrderId(), order.getCustomerId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox select;
        final TextView name;
        final Button add;
        final Button manage;

        ViewHolder(LinearLayout row) {
            super(row);
            // The row's layout params are set here, because the LinearLayout from
            // onCreateViewHolder has none.
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            select = new CheckBox(row.getContext());
            name = new TextView(row.getContext());
            add = new Button(row.getContext());
            add.setText(R.string.text_subscription_add);
            row.addView(select);
            // Width 0 with weight 1 lets the name take whatever width the checkbox and buttons
            // leave.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(add);
            manage = new Button(row.getContext());
            manage.setText(R.string.text_subscription_manage);
            row.addView(manage);
        }
    }
}
