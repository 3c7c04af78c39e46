/*
 * Shows the cart's prescription-free products as a dialog: the title counts them and the message
 * lists one name per line. Continue tells the listener to go on, and Close only dismisses.
 */
package com.caldebex.valvirix.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;

import java.util.ArrayList;
import java.util.List;

import model.ProductDetails;

/**
 * The cart's products that need no prescription. The customer can order them without one and go
 * on.
 */
public class PresNotRequiredProductsFragment extends DialogFragment {

    /** The screen that opens it. */
    public interface Listener {
        void onProceedWithWarning();
    }

    private final Listener listener;
    /**
     * Null is treated as an empty list. Each element must be non-null, since its display name is
     * read.
     */
    private final List<ProductDetails> products;
    private final String subjectText;

    public PresNotRequiredProductsFragment(Listener listener, List<ProductDetails> products, String subjectText) {
        this.listener = listener;
        this.products = products;
        this.subjectText = subjectText;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title's count comes from names.size(). For example, three products give the title
        // string formatted with 3, and three lines in the message.
        List<String> names = new ArrayList<>();
        if (products != null) {
            for (ProductDetails product : products) {
                names.add(product.getDisplayName());
            }
        }
        // Close has no handler, so closing reports nothing to the listener.
        return new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.items_don_t_need_prescription, names.size()))
                .setMessage(String.join("\n", names))
                .setPositiveButton(R.string.text_continue, (dialog, which) -> listener.onProceedWithWarning())
                .setNegativeButton(R.string.text_close, null)
                .create();
    }
}
