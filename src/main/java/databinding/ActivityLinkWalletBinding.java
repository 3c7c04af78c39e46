/*
 * Looks up the link-wallet screen's views once, by id, under the root it is given, and keeps them
 * in final fields. A view model is kept beside them for callers to set and read back. Nothing here
 * reads the view model, so setting it changes no view; the screen's own code must fill and toggle
 * the views.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_link_wallet, written by hand: its views by id and its variables. */
public class ActivityLinkWalletBinding extends LayoutBinding {
    public final android.widget.LinearLayout rootLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.ImageView walletImage;
    public final android.widget.TextView walletName;
    public final android.widget.TextView otpInfo;
    public final android.widget.LinearLayout otpLayout;
    public final android.widget.EditText otpInput;
    public final android.widget.ProgressBar verifyProgress;
    public final android.widget.Button verifyButton;
    public final android.widget.FrameLayout dortarixContainer;
    /**
     * Null until setViewModel is called; it is only stored and returned.
     */
    private viewmodel.LinkWalletViewModel viewModel;

    public ActivityLinkWalletBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup yields null if the id is absent under root, and the final field keeps that
        // value for the binding's whole life.
        rootLayout = root.findViewById(com.caldebex.valvirix.R.id.root_layout);
        toolbar = root.findViewById(com.caldebex.valvirix.R.id.toolbar);
        walletImage = root.findViewById(com.caldebex.valvirix.R.id.wallet_image);
        walletName = root.findViewById(com.caldebex.valvirix.R.id.wallet_name);
        otpInfo = root.findViewById(com.caldebex.valvirix.R.id.otp_info);
        otpLayout = root.findViewById(com.caldebex.valvirix.R.id.otp_layout);
        otpInput = root.findViewById(com.caldebex.valvirix.R.id.otp_input);
        verifyProgress = root.findViewById(com.caldebex.valvirix.R.id.verify_progress);
        verifyButton = root.findViewById(com.caldebex.valvirix.R.id.verify_button);
        dortarixContainer = root.findViewById(com.caldebex.valvirix.R.id.dortarix_container);
    }

    /**
     * Stores the reference only; no listener or text is attached, so a later call just replaces
     * the earlier model.
     */
    public void setViewModel(viewmodel.LinkWalletViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public viewmodel.LinkWalletViewModel getViewModel() {
        return viewModel;
    }
}
