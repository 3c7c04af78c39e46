/*
 * Builds the net-banking bank list in two parts: the popular banks named in the hosting activity's
 * intent, which are set at once, and the full list from the payment API, which is set when its
 * answer arrives. Each setListener call publishes the list to the listener once, after the request
 * ends either way. An error status or a failed call therefore still publishes the popular banks.
 */
package viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.PaymentApi;

import java.util.ArrayList;
import java.util.List;

import common.BaseViewModel;
import model.NetBankingList;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The banks of the net-banking picker: the popular banks the payment screen hands over
 * (STATIC_BANK_LIST), and every bank the payment server lists. Without the server the picker
 * still offers the popular banks.
 */
public class NetBankingViewModel extends BaseViewModel {

    private PaymentApi api;
    private Listener listener;
    private final NetBankingList bankList = new NetBankingList();

    public NetBankingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Creates the payment API client on first use and reuses it afterwards.
     */
    PaymentApi api() {
        if (api == null) {
            api = ApiClient.create(PaymentApi.class);
        }
        return api;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        List<NetBankingList.Bank> popular = new ArrayList<>();
        Context context = listener.getActivityContext();
        // The intent is read only when the listener's context is an Activity; any other context
        // yields no popular banks.
        Intent intent = context instanceof Activity ? ((Activity) context).getIntent() : null;
        List<String> names = intent == null ? null : intent.getStringArrayListExtra("STATIC_BANK_LIST");
        if (names != null) {
            for (String name : names) {
                // Null and blank names are dropped; each kept name serves as both values of its
                // Bank.
                if (name != null && !name.trim().isEmpty()) {
                    popular.add(new NetBankingList.Bank(name, name));
                }
            }
        }
        bankList.setPopularBanks(popular);
        api().getNetBankingBanks().enqueue(new Callback<PaymentApi.BanksResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentApi.BanksResponse> call, @NonNull Response<PaymentApi.BanksResponse> response) {
                PaymentApi.BanksResponse body = response.body();
                // An error status, a missing body or a missing result leaves the full list as it
                // was.
                if (response.isSuccessful() && body != null && body.getResult() != null) {
                    bankList.setAllBanks(body.getResult());
                }
                publish();
            }

            @Override
            public void onFailure(@NonNull Call<PaymentApi.BanksResponse> call, @NonNull Throwable t) {
                publish();
            }
        });
    }

    private void publish() {
        listener.hideLoading();
        listener.onBankListLoaded(bankList);
    }

    public interface Listener {
        void hideLoading();

        void onBankListLoaded(NetBankingList netBankingList);

        void finishWithResult(Intent data);

        Context getActivityContext();
    }
}
