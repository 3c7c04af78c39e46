/*
 * Binds the account screen: the constructor resolves the toolbar, the customer's name, mobile and
 * email texts, a prime content block and eighteen menu rows by id. setViewModel then points every
 * row and the prime block at one shared click listener that forwards to the view model's
 * onItemClick, and the model is kept for getViewModel. Texts are not filled here; callers set them
 * through the public fields.
 */
package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.AccountViewModel;

/** Binding of layout/fragment_account, written by hand: its views by id and its view model. */
public class FragmentAccountBinding extends LayoutBinding {
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.LinearLayout accountLayout;
    public final android.widget.LinearLayout primeContentLayout;
    /**
     * The three customer text fields are exposed for callers to fill; no view model data is
     * written into them here.
     */
    public final android.widget.TextView customerName;
    public final android.widget.TextView customerMobile;
    public final android.widget.TextView customerEmail;
    public final android.view.View accountEditProfile;
    public final android.view.View accountMobile;
    public final android.view.View accountOrders;
    public final android.view.View accountPrescriptions;
    public final android.view.View accountAddresses;
    public final android.view.View accountWallet;
    public final android.view.View accountPaymentHistory;
    public final android.view.View accountHealthRecords;
    public final android.view.View accountOffers;
    public final android.view.View accountReferEarn;
    public final android.view.View accountWishList;
    public final android.view.View accountRewards;
    public final android.view.View accountNotifications;
    public final android.view.View accountChangePassword;
    public final android.view.View accountNeedHelp;
    public final android.view.View accountChat;
    public final android.view.View accountLegalInfo;
    public final android.view.View accountLogout;
    /**
     * Holds whatever was last passed to setViewModel, including null; the views' listeners are the
     * link that matters at tap time.
     */
    private AccountViewModel viewModel;

    /**
     * All lookups run once against root; a row absent from the layout leaves its field null.
     */
    public FragmentAccountBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        accountLayout = root.findViewById(R.id.accountLayout);
        primeContentLayout = root.findViewById(R.id.primeContentLayout);
        customerName = root.findViewById(R.id.customerName);
        customerMobile = root.findViewById(R.id.customerMobile);
        customerEmail = root.findViewById(R.id.customerEmail);
        accountEditProfile = root.findViewById(R.id.accountEditProfile);
        accountMobile = root.findViewById(R.id.accountMobile);
        accountOrders = root.findViewById(R.id.accountOrders);
        accountPrescriptions = root.findViewById(R.id.accountPrescriptions);
        accountAddresses = root.findViewById(R.id.accountAddresses);
        accountWallet = root.findViewById(R.id.accountWallet);
        accountPaymentHistory = root.findViewById(R.id.accountPaymentHistory);
        accountHealthRecords = root.findViewById(R.id.accountHealthRecords);
        accountOffers = root.findViewById(R.id.accountOffers);
        accountReferEarn = root.findViewById(R.id.accountReferEarn);
        accountWishList = root.findViewById(R.id.accountWishList);
        accountRewards = root.findViewById(R.id.accountRewards);
        accountNotifications = root.findViewById(R.id.accountNotifications);
        accountChangePassword = root.findViewById(R.id.accountChangePassword);
        accountNeedHelp = root.findViewById(R.id.accountNeedHelp);
        accountChat = root.findViewById(R.id.accountChat);
        accountLegalInfo = root.findViewById(R.id.accountLegalInfo);
        accountLogout = root.findViewById(R.id.accountLogout);
    }

    /** Each row hands its taps to the view model. */
    public void setViewModel(@Nullable AccountViewModel viewModel) {
        this.viewModel = viewModel;
        // The null check is needed because a method reference on a null receiver throws as soon as
        // it is evaluated, not when tapped. With a null view model every row gets a null listener,
        // so earlier taps are no longer forwarded. The view model receives the tapped View, so one
        // onItemClick must tell the rows apart from that argument.
        View.OnClickListener click = viewModel == null ? null : viewModel::onItemClick;
        accountEditProfile.setOnClickListener(click);
        accountMobile.setOnClickListener(click);
        // The prime block shares the same listener as the rows, so onItemClick also has to handle
        // taps on it.
        primeContentLayout.setOnClickListener(click);
        accountOrders.setOnClickListener(click);
        accountPrescriptions.setOnClickListener(click);
        accountAddresses.setOnClickListener(click);
        accountWallet.setOnClickListener(click);
        accountPaymentHistory.setOnClickListener(click);
        accountHealthRecords.setOnClickListener(click);
        accountOffers.setOnClickListener(click);
        accountReferEarn.setOnClickListener(click);
        accountWishList.setOnClickListener(click);
        accountRewards.setOnClickListener(click);
        accountNotifications.setOnClickListener(click);
        accountChangePassword.setOnClickListener(click);
        accountNeedHelp.setOnClickListener(click);
        accountChat.setOnClickListener(click);
        accountLegalInfo.setOnClickListener(click);
        accountLogout.setOnClickListener(click);
    }

    /**
     * May be null before the first setViewModel call or after setViewModel(null).
     */
    @Nullable
    public AccountViewModel getViewModel() {
        return viewModel;
    }
}
