/*
 * Fetches the customer's wallet once per init and hands it to the screen through WalletListener.
 * init shows the loading shimmer, then either stops at the empty state when offline or calls
 * getWallet. Only a successful answer that carries a result reaches basicResponse; every other
 * outcome shows the empty transactions state. onBasicResponse then stores the balance, rewards and
 * coupon count for the getters and pushes the history list to the listener. init must set the
 * listener before onBasicResponse or any click handler runs, since they call it without a null
 * check.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.model.WalletTransactionResult;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MstarBasicResponseResultTemplateModel;

import java.util.ArrayList;
import java.util.List;

import api.CustomerApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The wallet screen's data: balance, reward points, coupons and the transaction history, from the
 * store server's wallet call. Drives the screen through WalletListener; no answer shows the
 * wallet's unavailable state.
 */
public class WalletViewModel extends AndroidViewModel {

    public interface WalletListener {
        void showShimmerLoading();

        void showWalletHistory(List<WalletTransactionResult> transactions);

        boolean hasPendingBalance();

        boolean hasPendingRewards();

        boolean hasPendingCoupons();

        void setupScrollListener();

        void showEmptyTransactions(boolean visible);

        void showTransactions(boolean visible);

        void openAllTransactions();

        boolean isNetworkAvailable();

        void showDialogMessage(int message);

        void openReferEarn();
    }

    /**
     * Holds only answers whose body and result were both non-null, so getResult() is non-null on
     * any value it carries.
     */
    private final MutableLiveData<MStarBasicResponseTemplateModel> basicResponse = new MutableLiveData<>();
    private WalletListener listener;
    private MStarBasicResponseTemplateModel transactionHistory;
    private String pendingBalance;
    private String pendingRewards;
    private String pendingCoupons;

    public WalletViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(AppPreferences preferences, WalletListener listener) {
        this.listener = listener;
        // The scroll listener and the shimmer are set up before the network check, so they are in
        // place even when the offline branch returns early.
        listener.setupScrollListener();
        listener.showShimmerLoading();
        if (!listener.isNetworkAvailable()) {
            listener.showEmptyTransactions(true);
            return;
        }
        ApiClient.create(CustomerApi.class).getWallet().enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                // A 2xx answer with no body, or a body with no result, counts as no answer and
                // shows the empty state just like a failed call.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    basicResponse.setValue(response.body());
                } else {
                    listener.showEmptyTransactions(true);
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                listener.showEmptyTransactions(true);
            }
        });
    }

    public LiveData<MStarBasicResponseTemplateModel> getBasicResponse() {
        return basicResponse;
    }

    /** Takes the wallet's answer: the summaries stop their shimmers, the history shows its latest rows. */
    public void onBasicResponse(MStarBasicResponseTemplateModel response) {
        transactionHistory = response;
        MstarBasicResponseResultTemplateModel result = response.getResult();
        // The three values are stored before the listener is asked, so getPendingBalance,
        // getPendingRewards and getPendingCoupons already return this answer's values during those
        // calls.
        pendingBalance = result.getWalletBalance();
        pendingRewards = result.getRewardBalance();
        pendingCoupons = result.getCouponCount();
        listener.hasPendingBalance();
        listener.hasPendingRewards();
        listener.hasPendingCoupons();
        // A missing history becomes an empty list, giving showTransactions(false) and
        // showWalletHistory with no rows rather than passing null on.
        List<WalletTransactionResult> history = result.getWalletHistoryList() != null ? result.getWalletHistoryList() : new ArrayList<>();
        listener.showTransactions(!history.isEmpty());
        listener.showWalletHistory(history);
    }

    public String getPendingBalance() {
        return pendingBalance;
    }

    public String getPendingRewards() {
        return pendingRewards;
    }

    public String getPendingCoupons() {
        return pendingCoupons;
    }

    /**
     * The whole last answer given to onBasicResponse; null until one arrives.
     */
    public MStarBasicResponseTemplateModel getTransactionHistory() {
        return transactionHistory;
    }

    public void onReferEarnClick() {
        listener.openReferEarn();
    }

    public void onViewAllTransactionsClick() {
        listener.openAllTransactions();
    }

    public void onHowToUseClick() {
        listener.showDialogMessage(R.string.text_how_to_use_wallet);
    }
}
