/*
 * Lists AppliedVoucher items as item_voucher rows showing code, description and formatted amount,
 * and hands the tapped voucher's code to the Callback. The adapter keeps the constructor's list by
 * reference. getItemCount follows that list's size, and onBindViewHolder reads the same list by
 * position, so both see any change made to it elsewhere.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.AppliedVoucher;

import java.util.List;

import common.AppUtils;

/** The user's vouchers with their value; a tap applies one. */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherHolder> {

    private final List<? extends AppliedVoucher> vouchers;
    private final Callback callback;

    public VoucherAdapter(List<? extends AppliedVoucher> vouchers, Callback callback) {
        this.vouchers = vouchers;
        this.callback = callback;
    }

    @NonNull
    @Override
    public VoucherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VoucherHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherHolder holder, int position) {
        // The position indexes the constructor's list directly, so the list must still have the
        // size getItemCount last reported.
        AppliedVoucher voucher = vouchers.get(position);
        holder.code.setText(voucher.getCode());
        holder.description.setText(voucher.getDescription());
        holder.amount.setText(AppUtils.formatAmount(voucher.getAmount()));
        // The listener is set again on every bind because holders are reused for other positions.
        // The lambda captures this row's voucher, so the code sent is the one the row shows.
        holder.itemView.setOnClickListener(v -> callback.onApplyVoucher(voucher.getCode()));
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    static final class VoucherHolder extends RecyclerView.ViewHolder {
        final TextView code;
        final TextView description;
        final TextView amount;

        VoucherHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.voucher_code);
            description = itemView.findViewById(R.id.voucher_description);
            amount = itemView.findViewById(R.id.voucher_amount);
        }
    }

    public interface Callback {
        void onApplyVoucher(String voucherCode);
    }
}
