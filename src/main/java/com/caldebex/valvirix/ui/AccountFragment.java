/*
 * Account screen that binds an AccountViewModel to its layout and turns the view model's listener
 * callbacks into navigation. That navigation starts activities, routes through AppRouter, opens
 * chat support or shows an edit-profile dialog. onCreateView inflates the binding before
 * initViewModel, which observes customer details and passes the binding and this fragment to the
 * view model. EditProfileDialog callbacks store the dialog's binding, which loadProfileImage can
 * use as a snackbar anchor. Back requests go to an optional AccountListener, and logout clears
 * stored state before opening onboarding.
 */
package com.caldebex.valvirix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseViewModelFragment;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import viewmodel.AccountViewModel;

import helper.UserUtils;

import state.AnalyticsTracker;
import utils.AppCache;
import utils.AppPreferences;
import util.ChatSupportManager;

import router.AppRouter;

import com.obretia.valvirix.base.view.SnackbarUtils;

import network.NetworkChecker;

import databinding.EditProfileBinding;
import databinding.FragmentAccountBinding;

/**
 * The lint suppression covers the constructor that takes a listener. If the system recreates the
 * fragment through the empty constructor, listener is null.
 */
@SuppressLint("ValidFragment")
public class AccountFragment extends BaseViewModelFragment<AccountViewModel>
        implements AccountViewModel.AccountViewModelListener, EditProfileDialog.EditProfileListener {

    private FragmentAccountBinding binding;
    private AccountViewModel viewModel;
    private EditProfileDialog editProfileDialog;
    /**
     * Set only by the one-argument constructor. onBackRequested checks it for null.
     */
    private AccountListener listener;
    /**
     * Null until onEditProfileBound supplies the edit dialog's binding.
     */
    private EditProfileBinding editProfileBinding;

    public AccountFragment() {
        // No implementation.
    }

    public AccountFragment(AccountListener accountListener) {

        listener = accountListener;
    }

    /**
     * True only when the caller's flag and UserUtils both show a non-guest user, UserUtils shows a
     * non-prime user, and every config level down to content-on-my-account exists and is enabled.
     * A null at any level short-circuits to false instead of throwing.
     */
    private boolean isContentOnMyAccountEnabled(boolean isGuest, ConfigurationResponse response) {

        return !isGuest && !UserUtils.isGuestUser() && !UserUtils.isPrimeUser() && response != null
                && response.getResult() != null && response.getResult().getConfigDetails() != null
                && response.getResult().getConfigDetails().getPrimeConfig() != null
                && response.getResult().getConfigDetails().getPrimeConfig().getFirstMembershipConfig() != null
                && response.getResult().getConfigDetails().getPrimeConfig().getFirstMembershipConfig().getNonPrimeUser() != null
                && response.getResult().getConfigDetails().getPrimeConfig().getFirstMembershipConfig().getNonPrimeUser().getContentOnMyAccount() != null
                && response.getResult().getConfigDetails().getPrimeConfig().getFirstMembershipConfig().getNonPrimeUser().getContentOnMyAccount().isEnabled();
    }

    @Override
    public void openAddresses() {

        Intent intent = new Intent(getActivity(), AddressActivity.class);
        intent.putExtra("FROM_ACCOUNT_FRAGMENT", true);
        startActivity(intent);
    }

    @Override
    public void openLegalInfo() {

        Intent intent = new Intent(getActivity(), LegalInfoWithHelpActivity.class);
        intent.putExtra("LEGAL_INFO_HELP_TITLE_KEY", getString(R.string.text_legal_info));
        startActivity(intent);
    }

    @Override
    public void openChatSupport() {
        ChatSupportManager.getInstance().startChat(getActivity());
    }

    @Override
    public void openWallet() {

        Intent intent = new Intent(getActivity(), WalletActivity.class);
        startActivity(intent);
    }

    @Override
    public void onHealthRecordsClicked(boolean shouldShowEHR) {

        if (getActivity() != null) {

            // When shouldShowEHR is true the records screen opens directly. Otherwise the request
            // goes to viewModel.requestHealthRecords and no screen is started here.
            if (shouldShowEHR) {
                //Open EHR Records.
                Intent intent = new Intent(getActivity(), EHRHealthRecordActivity.class);
                startActivity(intent);
            } else {
                viewModel.requestHealthRecords();
            }
        }
    }

    @Override
    public void updatePrimeBanner(boolean isGuest, ConfigurationResponse response) {
        binding.primeContentLayout.setVisibility(isContentOnMyAccountEnabled(isGuest, response) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openPrescriptions() {

        startActivity(new Intent(getActivity(), MyPrescriptionView.class));
    }

    /**
     * When isSkipDialog is true the snackbar is anchored on the edit-profile layout, which needs
     * editProfileBinding to be set already. Otherwise it is anchored on the account layout.
     */
    public void loadProfileImage(String imageUrl, boolean isSkipDialog) {
        if (getActivity() != null) {
            SnackbarUtils.showSnackbar(
                    isSkipDialog ? editProfileBinding.editProfileLayout : binding.accountLayout,
                    getActivity(),
                    imageUrl
            );
        }
    }

    @Override
    public void openChangePassword() {
        AppRouter.navigate(getString(R.string.route_change_password), getActivity());
    }

    @Override
    public void openPrimeMembership() {

        if (getActivity() != null) {
            AppRouter.navigate(getActivity().getString(R.string.route_prime_membership_activity), getActivity());
        }
    }

    @Override
    public void openMobileNumberUpdate(String mobileNumber) {

        Class<?> activity = MobileNumberActivity.class;
        // The screen depends on the number: an empty one opens MobileNumberActivity, anything else
        // opens SocialLoginOtpActivity. For example, "" opens MobileNumberActivity with
        // FROM_ACCOUNT_SCREEN_NEW_MOBILE_ENTRY true. mobileNumber must not be null.
        if (!mobileNumber.isEmpty()) {
            activity = SocialLoginOtpActivity.class;
        }

        Intent intent = new Intent(getActivity(), activity);
        intent.putExtra("SOCIAL_LOGIN_FLAG", true);
        intent.putExtra("FROM_ACCOUNT_SCREEN_NEW_MOBILE_ENTRY", mobileNumber.isEmpty());

        intent.putExtra("PHONE_NUMBER", mobileNumber);
        intent.putExtra("MOBILE_NO_UPDATE_FLAG", true);
        // Request code 12345 is used, but onActivityResult only forwards to super, so this
        // fragment does not act on the result.
        startActivityForResult(intent, 12345);
    }

    @Override
    public void openPaymentHistory() {

        Intent intent = new Intent(getActivity(), PaymentHistoryActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSelectionChanged(int selectedPref, boolean isEnabled, boolean fromList) {

        // A list tap goes through selectItem. Otherwise the position is set directly and
        // updateSelection gets the inverted flag, so isEnabled true calls updateSelection(false).
        if (fromList) {
            viewModel.selectItem(selectedPref);
        } else {
            viewModel.selectedPosition = selectedPref;
            viewModel.updateSelection(!isEnabled);
        }
    }

    @Override
    public void openNeedHelp() {
        startActivity(new Intent(getActivity(), NeedHelpActivity.class));
    }

    @Override
    public void openMedicineRewards() {

        if (getActivity() != null) {
            AppRouter.navigate(getActivity().getResources().getString(R.string.route_medicine_my_reward), getActivity());
        }
    }

    @Override
    public void onEditProfileBound(String imageUrl, boolean isSkipDialog, EditProfileBinding editProfileBinding) {

        // The binding is stored before loadProfileImage because the isSkipDialog path anchors the
        // snackbar on it.
        this.editProfileBinding = editProfileBinding;
        loadProfileImage(imageUrl, isSkipDialog);

        // Only when the dialog was not skipped is the profile marked updated and refreshed.
        if (!isSkipDialog) {
            viewModel.profileUpdated = true;
            viewModel.refreshProfile();
        }
    }

    @Override
    public void onRetryClicked() {
        // Hides the progress indicator that onProfileClicked shows.
        dismissProgress();
    }

    @Override
    public void openOrderArchive() {
        startActivity(new Intent(getActivity(), MyOrderArchiveActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false);
        // initViewModel needs the inflated binding, because it passes it to viewModel.initialize,
        // so it must come after the inflate.
        initViewModel();

        // The host is cast to NavigationActivity. The toolbar becomes its action bar with the up
        // arrow hidden.
        if (getActivity() != null) {
            ((NavigationActivity) getActivity()).setSupportActionBar(binding.toolbar);
            if (((NavigationActivity) getActivity()).getSupportActionBar() != null) {
                ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }

        bindRetryButtons(viewModel, binding.getRoot());

        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // Runs on every resume, so coming back from any screen this fragment opened logs
            // another view.
            AnalyticsTracker.getInstance().trackScreenView(getActivity(), "My Accounts");
        }
    }

    @Override
    public void onProfileClicked() {
        showProgress(getActivity());
    }

    @Override
    public void onBackRequested() {

        if (listener != null) {
            listener.onCloseRequested();
        }
    }

    @Override
    public void openPrimeMembershipInfo() {

        if (getActivity() != null) {
            AppRouter.navigate(getActivity().getResources().getString(R.string.route_prime_membership_activity), getActivity());
        }
    }

    protected AccountViewModel initViewModel() {

        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        viewModel.getCustomerDetails().observe(getViewLifecycleOwner(), new CustomerDetailsObserver());
        viewModel.initialize(getActivity(), binding, this);
        return viewModel;
    }

    @Override
    public void showEditProfileDialog() {
        if (getActivity() != null) {
            // The dialog is added as a tagged child fragment, and this fragment receives its callbacks.
            editProfileDialog = new EditProfileDialog(this, getContext());
            getChildFragmentManager()
                    .beginTransaction()
                    .add(editProfileDialog, "EDIT_PROFILE_DIALOG_FRAGMENT_TAG_NAME")
                    .commit();
        }
    }

    @Override
    public void openOffers() {
        startActivity(new Intent(getActivity(), OfferActivity.class));
    }

    @Override
    public void openReferAndEarn() {

        AnalyticsTracker.getInstance().trackEvent(getActivity(), "Referral", "Refer & Earn", "Home Page");
        AppRouter.navigate(getString(R.string.route_refer_earn), getActivity());
    }

    @Override
    public void openWishList() {
        AppRouter.navigate(getString(R.string.route_wish_list), getActivity());
    }

    @Override
    public void logout() {

        if (getActivity() != null) {

            // finish() does not detach the fragment at once, so getActivity() still works for the
            // steps below. Those steps clear preferences and the cache, mark the user logged out,
            // and launch onboarding.
            getActivity().finish();
            AppPreferences.getInstance(getActivity()).clear();
            NetworkChecker.getInstance().setLoggedIn(false);
            AppCache.getInstance().getCache().clear();

            Intent intent = new Intent(getActivity(), OnBoardingActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void openNotifications() {
        startActivity(new Intent(getActivity(), MyNotificationActivity.class));
    }

    public interface AccountListener {

        void onCloseRequested();
    }

    /**
     * Only a response carrying customer details updates the view model. Setting the view model on
     * the binding again makes the layout re-read it.
     */
    private class CustomerDetailsObserver implements Observer<MStarBasicResponseTemplateModel> {
        @Override
        public void onChanged(MStarBasicResponseTemplateModel response) {

            if (response != null && response.getResult() != null && response.getResult().getCustomerDetails() != null) {
                viewModel.setCustomerDetails(response.getResult().getCustomerDetails());
                binding.setViewModel(viewModel);
            }
        }
    }
}
