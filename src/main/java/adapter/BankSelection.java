package adapter;

import android.content.Intent;

import model.NetBankingList;

/** The answer of the bank picker: the chosen bank's code and name for the payment screen. */
public final class BankSelection {

    public static final String SELECTED_BANK_CODE = "SELECTED_BANK_CODE";
    public static final String SELECTED_BANK_NAME = "SELECTED_BANK_NAME";

    private BankSelection() {
    }

    public static Intent resultFor(NetBankingList.Bank bank) {
        Intent data = new Intent();
        data.putExtra(SELECTED_BANK_CODE, bank.getCode());
        data.putExtra(SELECTED_BANK_NAME, bank.getName());
        return data;
    }

    public interface Listener {
        void finishWithResult(Intent data);
    }
}
