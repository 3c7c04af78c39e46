/*
 * Drives the diagnostic order review. initialize keeps the binding and navigator, reads the
 * patient from the booking bundle the activity was started with, and wires the coupon and
 * place-order buttons. setSelectedLab, setSelectedTimeSlot and setTotalAmount supply the lab, slot
 * and amount that refresh, applyCoupon and placeOrder read. refresh asks for the home collection
 * charge and the offer banners. Coupon answers land in onCouponResponse. Every change of charge or
 * discount goes through updateTotal, which recomputes totalAmount from originalAmount and rebinds.
 * couponMessage also carries order refusals and network errors.
 */
package sg;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostic.api.DiagnosticApi;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.DiagHomeCollectionChargesResponse;
import com.obretia.valvirix.diagnostic.model.DiagnosticCoupon;
import com.google.gson.JsonParser;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderCreateResponse;
import com.obretia.valvirix.diagnostic.model.OfferBannerResponse;
import com.obretia.valvirix.diagnostic.model.PatientDetail;
import com.obretia.valvirix.diagnostic.model.PriceDescription;
import com.obretia.valvirix.diagnostic.model.SlotTime;
import com.obretia.valvirix.diagnostic.model.TestDetailResponse;
import com.obretia.valvirix.diagnostic.model.Request.DiagnosticApplyCouponRequest;
import com.obretia.valvirix.diagnostic.model.Request.DiagnosticCouponDetails;
import com.obretia.valvirix.diagnostic.model.Request.DiagnosticOrderCreateRequest;

import java.util.ArrayList;
import java.util.List;

import common.BaseViewModel;
import og.ActivityDiagnosticOrderReviewBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The order review: the chosen lab, tests and slot, the home collection charge for the order, a
 * coupon the server accepted, and the total to pay (the tests' price, plus the charge, less the
 * coupon's discount).
 */
public class DiagnosticOrderReviewViewModel extends BaseViewModel {

    /** The screen the view model drives. */
    public interface DiagnosticOrderReviewNavigator {
        void onReviewDone(boolean isOrderPlaced);

        void proceedToPayment();

        Context getContext();

        void showLoading();

        void hideLoading();
    }

    /** The amount to pay; the screen resets it to originalAmount before each refresh. */
    public double totalAmount;
    /** The tests' price as the order came to the review. */
    public double originalAmount;
    /** The lab's own discount on the tests, sent on when no coupon gives one. */
    public double defaultDiscount;

    private final MutableLiveData<OfferBannerResponse> offerBannerLiveData = new MutableLiveData<>();
    private DiagnosticOrderReviewNavigator navigator;
    private ActivityDiagnosticOrderReviewBinding binding;
    private SlotTime selectedTimeSlot;
    private AvailableLab selectedLab;
    private DiagnosticCoupon coupon;
    /**
     * The accepted coupon's discount, parsed from its price description; it is 0 whenever no
     * coupon is applied.
     */
    private double discountAmount;
    /**
     * The charge from the last successful charges answer. It is 0 at first and keeps its last
     * value when a later request fails.
     */
    private int shippingCollectionCharges;
    private OfferBannerResponse offerBanner;
    /** The review's message line: the coupon's state, or why the order was refused. */
    private String couponMessage;
    private PatientDetail patientDetail;
    private String orderId;
    private android.os.Bundle orderDetails;

    public DiagnosticOrderReviewViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Must run before any button is tapped or any request below is made, since each of them uses
     * the binding and the navigator.
     */
    public void initialize(Context context, ActivityDiagnosticOrderReviewBinding binding, DiagnosticOrderReviewNavigator navigator) {
        this.binding = binding;
        this.navigator = navigator;
        // The booking's details as the slot step handed them on: the patient is read here, and the
        // order's id goes back into them for the payment page once the order is made.
        orderDetails = context instanceof android.app.Activity
                ? ((android.app.Activity) context).getIntent().getBundleExtra("ORDER_CREATION_DETAIL") : null;
        if (orderDetails != null) {
            patientDetail = (PatientDetail) orderDetails.getSerializable("PATIENT_DETAIL");
        }
        // The code is trimmed, so a code of only spaces counts as empty in applyCoupon.
        binding.applyCoupon.setOnClickListener(v -> applyCoupon(binding.couponCode.getText().toString().trim()));
        binding.placeOrder.setOnClickListener(v -> placeOrder());
    }

    /** Loads the collection charge for the current amount and the review's offers. */
    public void refresh() {
        // A lab with no tests leaves nothing to review, so the navigator is told the review ended
        // without an order and no request is sent.
        if (selectedLab == null || selectedLab.getTestList() == null || selectedLab.getTestList().isEmpty()) {
            navigator.onReviewDone(false);
            return;
        }
        navigator.showLoading();
        // The charge is requested for the current totalAmount and the pin code saved for
        // diagnostics.
        String pinCode = AppPreferences.getInstance(getApplication()).getDiagnosticPinCode();
        DiagnosticApi.create().getHomeCollectionCharges(pinCode, totalAmount).enqueue(new Callback<DiagHomeCollectionChargesResponse>() {
            @Override
            public void onResponse(Call<DiagHomeCollectionChargesResponse> call, Response<DiagHomeCollectionChargesResponse> response) {
                navigator.hideLoading();
                DiagHomeCollectionChargesResponse body = response.body();
                // A failed or empty answer keeps the previous charge, but the total is still
                // recomputed and rebound.
                if (response.isSuccessful() && body != null && body.getDiagRewardDetailResult() != null) {
                    shippingCollectionCharges = body.getDiagRewardDetailResult().getHomeCollection();
                }
                updateTotal();
            }

            @Override
            public void onFailure(Call<DiagHomeCollectionChargesResponse> call, Throwable t) {
                navigator.hideLoading();
                updateTotal();
            }
        });
        // The banners load alongside the charge, and a failure leaves the LiveData unchanged. This
        // LiveData is separate from the offerBanner field, which only setOfferBanner writes.
        DiagnosticApi.create().getOfferBanners().enqueue(new Callback<OfferBannerResponse>() {
            @Override
            public void onResponse(Call<OfferBannerResponse> call, Response<OfferBannerResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    offerBannerLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<OfferBannerResponse> call, Throwable t) {
            }
        });
        // Recomputes at once from the current charge and discount, so the view has a total before
        // either answer arrives.
        updateTotal();
    }

    /** Sends the code with the lab's tests and prices; the server's answer says whether it applies. */
    public void applyCoupon(String code) {
        // An empty code is refused here with a prompt, and no request is sent.
        if (TextUtils.isEmpty(code)) {
            couponMessage = getApplication().getString(R.string.text_diagnostic_enter_coupon);
            binding.setViewModel(this);
            return;
        }
        // The request carries the lab's tests, description and price. It is sent with the
        // diagnostic customer id, whereas placeOrder sends the app's user id.
        DiagnosticApplyCouponRequest details = new DiagnosticApplyCouponRequest();
        details.setTests(selectedLab.getTestList());
        details.setLabDescription(selectedLab.getLabDescription());
        details.setPriceDescription(selectedLab.getPriceDescription());
        DiagnosticCouponDetails couponDetails = new DiagnosticCouponDetails();
        couponDetails.setCoupon(code);
        couponDetails.setDiagnosticApplyCouponRequest(details);
        couponDetails.setUserId(AppPreferences.getInstance(getApplication()).getDiagnosticCustomerId());
        navigator.showLoading();
        DiagnosticApi.create().applyCoupon(couponDetails).enqueue(new Callback<TestDetailResponse>() {
            @Override
            public void onResponse(Call<TestDetailResponse> call, Response<TestDetailResponse> response) {
                navigator.hideLoading();
                // A non-2xx answer is passed on as null, which onCouponResponse treats as a
                // refusal.
                onCouponResponse(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<TestDetailResponse> call, Throwable t) {
                navigator.hideLoading();
                // A network failure keeps any coupon applied earlier; only the message line
                // changes.
                couponMessage = getApplication().getString(R.string.text_diagnostic_no_network);
                binding.setViewModel(DiagnosticOrderReviewViewModel.this);
            }
        });
    }

    /** Creates the order at the server with the reviewed lab, tests, slot, patient and coupon; once made, payment follows. */
    public void placeOrder() {
        // The order amount is totalAmount as last computed, so it already includes the charge and
        // less the coupon's discount.
        DiagnosticOrderCreateRequest request = new DiagnosticOrderCreateRequest();
        request.setUserId(AppPreferences.getInstance(getApplication()).getUserId());
        // A lab without a description is sent with lab id 0.
        request.setLabId(selectedLab.getLabDescription() != null ? selectedLab.getLabDescription().getId() : 0);
        List<String> testIds = new ArrayList<>();
        for (Test test : selectedLab.getTestList()) {
            testIds.add(test.getTestId());
        }
        request.setTestIdList(testIds);
        request.setSlot(selectedTimeSlot);
        request.setPatientDetails(patientDetail);
        request.setCoupon(coupon);
        request.setAmount(totalAmount);
        navigator.showLoading();
        DiagnosticApi.create().createOrder(request).enqueue(new Callback<DiagnosticOrderCreateResponse>() {
            @Override
            public void onResponse(Call<DiagnosticOrderCreateResponse> call, Response<DiagnosticOrderCreateResponse> response) {
                navigator.hideLoading();
                DiagnosticOrderCreateResponse body = response.body();
                if (response.isSuccessful() && body != null && body.getOrderCreateResult() != null) {
                    // Success needs a 2xx answer and a create result. Anything else falls through
                    // to the refusal message below.
                    orderId = body.getOrderCreateResult().getOrderId();
                    if (orderDetails != null) {
                        orderDetails.putString("ORDER_ID", orderId);
                    }
                    navigator.proceedToPayment();
                    return;
                }
                // The refusal is shown on the coupon's message line, replacing any coupon text.
                couponMessage = refusal(response);
                binding.setViewModel(DiagnosticOrderReviewViewModel.this);
            }

            @Override
            public void onFailure(Call<DiagnosticOrderCreateResponse> call, Throwable t) {
                navigator.hideLoading();
                couponMessage = getApplication().getString(R.string.text_diagnostic_no_network);
                binding.setViewModel(DiagnosticOrderReviewViewModel.this);
            }
        });
    }

    /** The server's reason for refusing the order (a slot taken meanwhile, a coupon no longer valid). */
    private String refusal(Response<?> response) {
        try {
            // Reads the message field of a JSON error body; for example, {"message": "Slot not
            // available"} gives that text. A missing body, text that is not JSON or a missing
            // field throws, and the fixed refusal string is used instead.
            return JsonParser.parseString(response.errorBody().string()).getAsJsonObject().get("message").getAsString();
        } catch (Exception e) {
            return getApplication().getString(R.string.text_diagnostic_order_refused);
        }
    }

    /** An answer with a coupon applies it and its discount; any other answer refuses the code. */
    public void onCouponResponse(TestDetailResponse response) {
        // For example, a result with a coupon and a discount of "150" sets discountAmount to 150
        // and names the coupon's code in the message.
        if (response != null && response.getResult() != null && response.getResult().getCoupon() != null) {
            coupon = response.getResult().getCoupon();
            PriceDescription price = response.getResult().getPriceDescription();
            discountAmount = price != null ? parse(price.getDiscountAmount()) : 0;
            couponMessage = getApplication().getString(R.string.text_diagnostic_coupon_applied, coupon.getCode());
        } else {
            // A refusal also drops any coupon applied earlier. The message is the server's own
            // when it sent one, else the fixed refusal text.
            coupon = null;
            discountAmount = 0;
            couponMessage = response != null && response.getResult() != null && !TextUtils.isEmpty(response.getResult().getMessage())
                    ? response.getResult().getMessage() : getApplication().getString(R.string.text_diagnostic_coupon_refused);
        }
        updateTotal();
    }

    private void updateTotal() {
        // For example, originalAmount 1000, charge 100 and discount 150 give 950. Starting from
        // originalAmount each time keeps repeated calls from adding the charge or discount twice.
        totalAmount = originalAmount + shippingCollectionCharges - discountAmount;
        binding.setViewModel(this);
    }

    /**
     * Turns a price string into a number: "150" gives 150.0 and "12.5" gives 12.5, while null, ""
     * or "abc" give 0.
     */
    private static double parse(String amount) {
        try {
            return TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void retry() {
        // Retry reloads the charge and the banners only; a coupon or order that failed is not sent
        // again.
        refresh();
    }

    public LiveData<OfferBannerResponse> getOfferBannerLiveData() {
        return offerBannerLiveData;
    }

    public void setOfferBanner(OfferBannerResponse offerBanner) {
        this.offerBanner = offerBanner;
    }

    public OfferBannerResponse getOfferBanner() {
        return offerBanner;
    }

    public void setSelectedTimeSlot(SlotTime selectedTimeSlot) {
        this.selectedTimeSlot = selectedTimeSlot;
    }

    public SlotTime getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    /** The amount the order came with: the tests' price before the charge and any coupon. */
    public void setTotalAmount(double amount) {
        // Both amounts start equal, so the total is the tests' price alone until a charge or a
        // coupon changes it.
        totalAmount = amount;
        originalAmount = amount;
    }

    /** The id of the order the server created; null before. */
    public String getOrderId() {
        return orderId;
    }

    public void setSelectedLab(AvailableLab selectedLab) {
        this.selectedLab = selectedLab;
        PriceDescription price = selectedLab != null ? selectedLab.getPriceDescription() : null;
        // Read from the lab's price description when the lab is set, and changed only by setting
        // another lab.
        defaultDiscount = price != null ? parse(price.getDiscountAmount()) : 0;
    }

    public AvailableLab getSelectedLab() {
        return selectedLab;
    }

    public boolean hasCoupon() {
        // True only after an accepted coupon answer; a refused code clears it.
        return coupon != null;
    }

    public DiagnosticCoupon getCoupon() {
        return coupon;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    /**
     * The charge as used in the last total; 0 until a charges answer succeeds.
     */
    public int getShippingCollectionCharges() {
        return shippingCollectionCharges;
    }

    public String getCouponMessage() {
        return couponMessage;
    }
}
