/*
 * Shows an order's payment summary, inflating item_payment_detail for each line and setting its
 * label and amount text. The list is fixed at construction and kept as given, with no update
 * method. A null list is replaced by an empty one, so the adapter shows no rows.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.model.ViewOrderPaymentDetailsModel;

import java.util.ArrayList;
import java.util.List;

/** An order's payment summary, one line each: label and amount. */
public class PaymentDetailsAdapter extends RecyclerView.Adapter<PaymentDetailsAdapter.LineHolder> {

    private final List<ViewOrderPaymentDetailsModel> lines;

    public PaymentDetailsAdapter(List<ViewOrderPaymentDetailsModel> lines) {
        // A null list becomes an empty one, so getItemCount returns 0 and onBindViewHolder never
        // runs.
        this.lines = lines != null ? lines : new ArrayList<>();
    }

    @NonNull
    @Override
    public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LineHolder holder, int position) {
        holder.label.setText(lines.get(position).getLabel());
        // The amount text is shown exactly as the model supplies it, with no currency formatting
        // here.
        holder.amount.setText(lines.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    static class LineHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView amount;

        LineHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_payment_label);
            amount = itemView.findViewById(R.id.tv_payment_amount);
        }
    }
}
