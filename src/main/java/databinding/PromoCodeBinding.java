/*
 * Holds the views of the promo code dialog and connects them to a view model in one call.
 * setViewModel copies the view model's current code into the field and wires apply and close. It
 * then starts reporting every edit back to the view model and rebuilds the list of offered codes
 * as tappable rows. Editing, tapping a row and applying all flow to the view model; this class
 * keeps no promo state of its own.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.model.PromoCodeList;

import viewmodel.PromoCodeViewModel;

/** Binding of layout/dialog_promo_code, written by hand: the code field, apply, close and the offered codes. */
public class PromoCodeBinding extends LayoutBinding {
    public final EditText promoCodeInput;
    public final TextView promoCodeError;
    public final View applyButton;
    public final View closeButton;
    public final LinearLayout promoCodeList;
    private PromoCodeViewModel viewModel;

    public PromoCodeBinding(DataBindingComponent component, View root) {
        super(component, root);
        promoCodeInput = root.findViewById(R.id.promoCodeInput);
        promoCodeError = root.findViewById(R.id.promoCodeError);
        applyButton = root.findViewById(R.id.applyButton);
        closeButton = root.findViewById(R.id.closeButton);
        promoCodeList = root.findViewById(R.id.promoCodeList);
    }

    /**
     * The view model must not be null, since its methods are called right away.
     */
    public void setViewModel(PromoCodeViewModel viewModel) {
        this.viewModel = viewModel;
        // The field is filled before the watcher is added below, so this initial text is not
        // reported back through onCodeChanged.
        promoCodeInput.setText(viewModel.getPromoCode());
        applyButton.setOnClickListener(v -> viewModel.onApplyClicked());
        closeButton.setOnClickListener(v -> viewModel.onCloseClicked());
        promoCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs once per edit with the complete text after the change. For example, typing
                // "A" after "SAVE1" sends "SAVE1A".
                viewModel.onCodeChanged(s.toString());
            }
        });
        // Clears any rows left from an earlier call, so setting the view model again rebuilds the
        // list instead of appending to it.
        promoCodeList.removeAllViews();
        for (PromoCodeList offer : viewModel.getPromoCodeLists()) {
            // Rows are plain text views built in code, using the dialog root's context, rather
            // than inflated from a layout.
            TextView row = new TextView(getRoot().getContext());
            // 24 pixels of padding above and below each row. setPadding takes pixels, not dp.
            row.setPadding(0, 24, 0, 24);
            // The code is followed by two spaces and the description when there is one. For
            // example, "SAVE10" with "Flat 10% off" gives "SAVE10  Flat 10% off", and a null
            // description gives just "SAVE10".
            row.setText(offer.getCouponCode() + (offer.getDescription() != null ? "  " + offer.getDescription() : ""));
            // Each lambda captures its own offer, so a tap reports the row's own code.
            row.setOnClickListener(v -> viewModel.onPromoCodeClicked(offer));
            promoCodeList.addView(row);
        }
    }

    public PromoCodeViewModel getViewModel() {
        return viewModel;
    }
}
