/*
 * Shows a dialog that names the cart's flagged medicines and reports the customer's choice to the
 * listener. The names are built once, from the product list given to the constructor.
 */
package com.caldebex.valvirix.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.ConfigurationResponse;

import java.util.ArrayList;
import java.util.List;

import model.ProductDetails;

/**
 * Warns that the cart holds psychotropic medicines, which need a prescription that names them.
 * The customer goes on anyway or asks for help.
 */
public class NeuroticMedicineWarningDialog extends DialogFragment {

    /** The screen that opens it. */
    public interface Listener {
        void onWarningConfirmed();

        void onNeedMoreHelp();
    }

    /**
     * May hold ProductDetails or any other objects. Null means no names are listed.
     */
    private final List<?> products;
    private final Listener listener;
    private final ConfigurationResponse configurationResponse;

    public NeuroticMedicineWarningDialog(List<?> products, Listener listener, ConfigurationResponse configurationResponse) {
        this.products = products;
        this.listener = listener;
        this.configurationResponse = configurationResponse;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The names are joined with commas into the message. For example, products named A and B
        // give "A, B". A null or empty list gives an empty name part.
        List<String> names = new ArrayList<>();
        if (products != null) {
            for (Object product : products) {
                // Items that are not ProductDetails fall back to String.valueOf, so a null entry
                // shows as "null".
                names.add(product instanceof ProductDetails ? ((ProductDetails) product).getDisplayName() : String.valueOf(product));
            }
        }
        // Continue reports onWarningConfirmed and need help reports onNeedMoreHelp. As with any
        // AlertDialog button, either one also closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_psychotropic_warning_title)
                .setMessage(getString(R.string.text_psychotropic_warning, String.join(", ", names)))
                .setPositiveButton(R.string.text_continue, (dialog, which) -> listener.onWarningConfirmed())
                .setNegativeButton(R.string.text_need_help, (dialog, which) -> listener.onNeedMoreHelp())
                .create();
    }
}
