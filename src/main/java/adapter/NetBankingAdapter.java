/*
 * Shows banks for net banking in one list that mixes headings and banks. The constructor builds
 * rows once: a heading string followed by that section's banks, popular first, then all. Each
 * row's view type is chosen from whether it is a String. A bank tap builds a result with
 * BankSelection.resultFor and hands it to listener.finishWithResult; headings do nothing when
 * tapped.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import java.util.ArrayList;
import java.util.List;

import model.NetBankingList;

/** The popular banks under their heading, then all banks; a tap on a bank chooses it. */
public class NetBankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0;
    private static final int BANK = 1;

    /**
     * Holds String headings and NetBankingList.Bank entries together; getItemViewType and
     * onBindViewHolder tell them apart by type.
     */
    private final List<Object> rows = new ArrayList<>();
    private final Context context;
    private final BankSelection.Listener listener;

    public NetBankingAdapter(NetBankingList list, Context context, BankSelection.Listener listener) {
        this.context = context;
        this.listener = listener;
        // A heading is added only when its section has banks, e.g. 3 popular and 0 others give 4
        // rows and no "all banks" heading.
        if (!list.getPopularBanks().isEmpty()) {
            rows.add(context.getString(R.string.text_popular_banks));
            rows.addAll(list.getPopularBanks());
        }
        if (!list.getAllBanks().isEmpty()) {
            rows.add(context.getString(R.string.text_all_banks));
            rows.addAll(list.getAllBanks());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? HEADER : BANK;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                viewType == HEADER ? R.layout.item_net_banking_header : R.layout.item_net_banking_bank, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        // Both layouts are cast to TextView, so each layout's root must be a TextView.
        TextView text = (TextView) holder.itemView;
        if (row instanceof String) {
            text.setText((String) row);
            // Cleared because the view may be reused from a bank row that still has a click
            // listener.
            text.setOnClickListener(null);
        } else {
            NetBankingList.Bank bank = (NetBankingList.Bank) row;
            text.setText(bank.getName());
            text.setOnClickListener(v -> listener.finishWithResult(BankSelection.resultFor(bank)));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
