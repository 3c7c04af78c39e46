/*
 * Binds the refer-and-earn screen. The constructor looks up its views by id and builds the nested
 * toolbar holder from the same root. setViewModel puts the model's referral code into its text
 * view and routes the copy and share taps to that model. The loading, referral, no-referral,
 * content and terms views are only exposed, so outside code switches and fills them.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;

import viewmodel.ReferEarnViewModel;

/**
 * Binding of layout activity_refer_earn: the toolbar (title, progress), the referral code with its
 * copy and share actions, the no-referral view, the loading view and the terms text.
 */
public class ActivityReferEarnBinding extends LayoutBinding {

    /** The toolbar part of the layout. */
    public static final class ToolbarLayout {
        /**
         * The NonNull and Nullable annotations inform tools only and are not checked at runtime. A
         * missing id still leaves its field null.
         */
        @NonNull
        public final Toolbar toolbar;
        @NonNull
        public final TextView toolbarTitle;
        @NonNull
        public final ProgressBar progressBar;

        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            toolbarTitle = root.findViewById(R.id.toolbarTitle);
            progressBar = root.findViewById(R.id.toolbarProgress);
        }
    }

    @NonNull
    public final ToolbarLayout toolbarLayout;
    @NonNull
    public final View referEarnContent;
    @NonNull
    public final View loadingLayout;
    @NonNull
    public final View referralLayout;
    @NonNull
    public final View noReferralLayout;
    @NonNull
    public final TextView referralCodeText;
    @NonNull
    public final View copyCodeButton;
    @NonNull
    public final View shareButton;
    @NonNull
    public final TextView termsText;
    /**
     * Null until the first setViewModel call, and null again after setViewModel(null).
     */
    @Nullable
    private ReferEarnViewModel viewModel;

    public ActivityReferEarnBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        referEarnContent = root.findViewById(R.id.referEarnContent);
        loadingLayout = root.findViewById(R.id.loadingLayout);
        referralLayout = root.findViewById(R.id.referralLayout);
        noReferralLayout = root.findViewById(R.id.noReferralLayout);
        referralCodeText = root.findViewById(R.id.referralCodeText);
        copyCodeButton = root.findViewById(R.id.copyCodeButton);
        shareButton = root.findViewById(R.id.shareButton);
        termsText = root.findViewById(R.id.termsText);
    }

    /** Shows the view model's referral code and hands it the copy and share taps. */
    public void setViewModel(@Nullable ReferEarnViewModel viewModel) {
        this.viewModel = viewModel;
        // With a null model the text is set to an empty string, not left as it was, so an earlier
        // referral code does not stay on screen.
        referralCodeText.setText(viewModel != null ? viewModel.getReferralCode() : "");
        // Passing null to setOnClickListener removes any earlier listener, so with no model the
        // copy and share buttons do nothing. Otherwise each tap calls the model given in this
        // call.
        copyCodeButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onCopyClicked());
        shareButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onShareClicked());
    }

    @Nullable
    public ReferEarnViewModel getViewModel() {
        return viewModel;
    }
}
