/*
 * Looks up the Paytm add-money screen's views once from the inflated root into final fields, and
 * holds the view model the screen hands it. The fields are filled only in the constructor, so they
 * reflect the layout as it was at construction time. Any id missing from the layout leaves its
 * field null.
 */
package paymentbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_paytm_add_money, written by hand: its views by id and its variables. */
public class ActivityPaytmAddMoneyBinding extends LayoutBinding {
    public final android.widget.LinearLayout rootLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView addMoneyTitle;
    public final android.widget.EditText amountText;
    public final android.widget.Button addMoneyButton;
    public final android.widget.Button btnApiRetry;
    public final android.widget.Button btnNetworkReload;
    private viewmodel.PayTmAddMoneyViewModel viewModel;

    public ActivityPaytmAddMoneyBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(com.caldebex.valvirix.R.id.root_layout);
        toolbar = root.findViewById(com.caldebex.valvirix.R.id.toolbar);
        // The image view is stored in the field imageView but found by the wallet_image id.
        imageView = root.findViewById(com.caldebex.valvirix.R.id.wallet_image);
        addMoneyTitle = root.findViewById(com.caldebex.valvirix.R.id.add_money_title);
        amountText = root.findViewById(com.caldebex.valvirix.R.id.amount_text);
        addMoneyButton = root.findViewById(com.caldebex.valvirix.R.id.add_money_button);
        btnApiRetry = root.findViewById(com.caldebex.valvirix.R.id.btn_api_retry);
        btnNetworkReload = root.findViewById(com.caldebex.valvirix.R.id.btn_network_reload);
    }

    /**
     * Only stores the reference; no view is refreshed from the view model here, and getViewModel
     * returns null until this is called.
     */
    public void setViewModel(viewmodel.PayTmAddMoneyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public viewmodel.PayTmAddMoneyViewModel getViewModel() {
        return viewModel;
    }
}
