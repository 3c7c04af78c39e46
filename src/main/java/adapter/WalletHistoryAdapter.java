/*
 * Shows wallet transactions as rows of a description and a signed amount, capped at a fixed number
 * of rows. getItemCount caps the count at limit, so RecyclerView only asks onBindViewHolder for
 * the first rows of the list. Binding then reads those rows by position from the same list.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.model.WalletTransactionResult;

import java.math.BigDecimal;
import java.util.List;

/** The wallet screen's latest transactions: the first `limit` rows of the history. */
public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.Holder> {

    private final List<WalletTransactionResult> transactions;
    private final int limit;

    public WalletHistoryAdapter(List<WalletTransactionResult> transactions, int limit) {
        this.transactions = transactions;
        this.limit = limit;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WalletTransactionResult transaction = transactions.get(position);
        holder.description.setText(transaction.getDescription());
        // A minus is shown only when the type equals "debit" in any letter case. Every other type,
        // null included, gets a plus, because calling equalsIgnoreCase on the literal accepts null
        // without throwing.
        String sign = "debit".equalsIgnoreCase(transaction.getType()) ? "- " : "+ ";
        // The sign goes in front of the formatted value, so a debit reads "- " followed by the
        // amount.
        holder.amount.setText(sign + base.FontUtils.formatAmount(BigDecimal.valueOf(transaction.getAmount())));
    }

    @Override
    public int getItemCount() {
        // Taking the smaller value keeps positions inside the list. With limit 5 and 3
        // transactions there are 3 rows; with 10 transactions there are 5.
        return Math.min(limit, transactions.size());
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView description;
        final TextView amount;

        Holder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.transaction_description);
            amount = itemView.findViewById(R.id.transaction_amount);
        }
    }
}
