package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.obretia.valvirix.base.model.MstarValvirixOffer;

import bindings.ActivityViewOfferDetailsBinding;
import common.BaseViewModel;

/**
 * One offer's details, as the offer list hands it over (OFFER_DETAILS, JSON). Its button copies a
 * coupon code or follows the offer's link; its terms open the offer's page. Without an offer the
 * server error shows.
 */
public class OfferDetailsViewModel extends BaseViewModel {

    private final MutableLiveData<MstarValvirixOffer> offerLiveData = new MutableLiveData<>();
    private MstarValvirixOffer offer;
    private Listener listener;
    private Intent intent;

    public OfferDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<MstarValvirixOffer> getOfferLiveData() {
        return offerLiveData;
    }

    public void initialize(ActivityViewOfferDetailsBinding binding, Listener listener, Intent intent) {
        this.listener = listener;
        this.intent = intent;
        load();
    }

    private void load() {
        String json = intent != null ? intent.getStringExtra("OFFER_DETAILS") : null;
        offerLiveData.setValue(json != null ? new Gson().fromJson(json, MstarValvirixOffer.class) : null);
    }

    @Override
    public void retry() {
        load();
    }

    /** Set when the screen was opened from the offers list, which back then reopens. */
    public boolean isFromOfferList() {
        return intent != null && intent.getBooleanExtra("IS_FROM_OFFER_LIST", false);
    }

    public MstarValvirixOffer getOffer() {
        return offer;
    }

    public void setOffer(MstarValvirixOffer offer) {
        this.offer = offer;
        listener.refreshContent();
    }

    public boolean isApiError() {
        return offer == null;
    }

    public void onActionClick() {
        if (offer.getOfferList() != null && !offer.getOfferList().isEmpty()) {
            listener.openOfferList(new Gson().toJson(offer.getOfferList()), offer.getTitle());
        } else {
            listener.onCouponAction(offer.getCouponCode(), offer.isCouponCodeText(), offer.getDeepLink());
        }
    }

    public void onTermsClick() {
        listener.showOfferDetails(offer);
    }

    /** What the offer details screen does for its view model. */
    public interface Listener {
        void showOfferDetails(MstarValvirixOffer offer);

        void refreshContent();

        void onCouponAction(String offerCode, boolean textIsCouponCode, String deepLink);

        void openOfferList(String listType, String pageTitle);

        void showHelp();

        Context getContext();
    }
}
