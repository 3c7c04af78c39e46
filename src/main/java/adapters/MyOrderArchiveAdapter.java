/*
 * Lists archived orders from an ArchiveData, inflating item_order_archive for each row and filling
 * in its order id, date and amount. Both the count and each bind read archiveData.getOrders()
 * directly, so the rows follow whatever that list holds when they are drawn. The adapter sends no
 * change notices of its own. Tapping a row's invoice view passes that row's order to the
 * listener's downloadInvoice.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.ArchiveData;
import com.obretia.valvirix.base.model.ArchiveInvoiceDetails;

/** The archived orders, one row each, with a button for the order's invoice. */
public class MyOrderArchiveAdapter extends RecyclerView.Adapter<MyOrderArchiveAdapter.Holder> {

    private final ArchiveData archiveData;
    private final ArchiveInvoiceListener listener;

    public MyOrderArchiveAdapter(ArchiveData archiveData, ArchiveInvoiceListener listener) {
        this.archiveData = archiveData;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_archive, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Position indexes straight into the orders list that getItemCount measures, so that list
        // must not change between the two without the owner notifying the adapter.
        ArchiveInvoiceDetails order = archiveData.getOrders().get(position);
        holder.orderId.setText(order.getOrderId());
        holder.orderDate.setText(order.getOrderDate());
        // The amount is shown as getOrderAmount gives it, with no formatting here.
        holder.amount.setText(order.getOrderAmount());
        // The lambda captures this bind's order, so a recycled row asks for the invoice it
        // currently shows.
        holder.invoice.setOnClickListener(v -> listener.downloadInvoice(order));
    }

    @Override
    public int getItemCount() {
        return archiveData.getOrders().size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView orderId;
        final TextView orderDate;
        final TextView amount;
        final View invoice;

        Holder(View itemView) {
            super(itemView);
            // The four views are looked up once per inflated row, so binding does no lookups.
            orderId = itemView.findViewById(R.id.archive_order_id);
            orderDate = itemView.findViewById(R.id.archive_order_date);
            amount = itemView.findViewById(R.id.archive_order_amount);
            invoice = itemView.findViewById(R.id.archive_invoice);
        }
    }
}
