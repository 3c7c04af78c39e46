/*
 * Finds the transaction screen's views by id and, when a view model is set, rebuilds the list as
 * plain text rows and sets the empty text's visibility. The view model supplies the transactions,
 * each row's amount text and the emptiness flag.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.model.WalletTransactionResult;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_all_transaction, written by hand: toolbar, the rows, the empty text. */
public class ActivityAllTransactionBinding extends LayoutBinding {
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.LinearLayout transactionList;
    public final android.widget.TextView emptyText;
    /**
     * Kept for getViewModel; null until setViewModel runs.
     */
    private viewmodel.AllTransactionViewModel viewModel;

    public ActivityAllTransactionBinding(DataBindingComponent component, View root) {
        super(component, root);
        collapsingToolbar = root.findViewById(com.caldebex.valvirix.R.id.collapsing_toolbar);
        toolbar = root.findViewById(com.caldebex.valvirix.R.id.toolbar);
        transactionList = root.findViewById(com.caldebex.valvirix.R.id.transaction_list);
        emptyText = root.findViewById(com.caldebex.valvirix.R.id.empty_text);
    }

    /** One row per transaction: its description and its signed amount. */
    public void setViewModel(viewmodel.AllTransactionViewModel viewModel) {
        this.viewModel = viewModel;
        // Clearing first keeps repeated calls from stacking rows: setting a view model with three
        // transactions twice leaves three rows, not six.
        transactionList.removeAllViews();
        for (WalletTransactionResult transaction : viewModel.getTransactions()) {
            TextView row = new TextView(transactionList.getContext());
            // Two spaces separate the description from the amount text, so a transaction described
            // as "Refund" shows "Refund", two spaces, then whatever amountText returns for it.
            row.setText(transaction.getDescription() + "  " + viewModel.amountText(transaction));
            transactionList.addView(row);
        }
        // The empty text follows the view model's isEmpty rather than the number of rows the loop
        // added.
        emptyText.setVisibility(viewModel.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public viewmodel.AllTransactionViewModel getViewModel() {
        return viewModel;
    }
}
