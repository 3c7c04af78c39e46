/*
 * Holds the list that the screen passes to setup, which replaces the starting empty list. Each
 * amount is formatted with a sign taken from the transaction's type.
 */
package viewmodel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.caldebex.valvirix.model.WalletTransactionResult;

import java.util.ArrayList;
import java.util.List;

import binding.ActivityAllTransactionBinding;

/** The wallet's whole transaction history, as the wallet screen handed it over. */
public class AllTransactionViewModel extends ViewModel {

    private List<WalletTransactionResult> transactions = new ArrayList<>();

    public void setup(Activity activity, ActivityAllTransactionBinding binding, List<WalletTransactionResult> transactions) {
        this.transactions = transactions;
    }

    public List<WalletTransactionResult> getTransactions() {
        return transactions;
    }

    public boolean isEmpty() {
        return transactions.isEmpty();
    }

    /** A credit shows as "+ ₹50.00", a debit as "- ₹50.00". */
    public String amountText(WalletTransactionResult transaction) {
        // Any type other than "debit", in any letter case, counts as a credit, and so does a null
        // type.
        String sign = "debit".equalsIgnoreCase(transaction.getType()) ? "- " : "+ ";
        return sign + base.FontUtils.formatAmount(java.math.BigDecimal.valueOf(transaction.getAmount()));
    }
}
