/*
 * Keeps one payment's inputs and progress in plain fields that the payment page reads and writes
 * through accessors, and turns each payment screen's outcome into a single paid-or-not call. Every
 * result method funnels into report, which first records the outcome in paymentTransactionSuccess
 * and then, if a listener is set, calls it with the same flag and whether the gateway SDK produced
 * it. A diagnostic booking can instead be loaded in one step from the review screens' bundle. That
 * fills the diagnostic fields and copies the order and amount into the general orderId and
 * grandTotal. The listener must be set before a result arrives to be told of it; a result that
 * arrives earlier is only stored.
 */
package paymentprocess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.obretia.valvirix.base.model.MStarCartDetails;
import com.obretia.valvirix.base.model.MStarCustomerDetails;
import com.obretia.valvirix.base.model.PaymentGatewaySubCategory;

import org.json.JSONObject;

/**
 * The state of one payment on the payment page (what is paid, for which order, with which option,
 * and the request ids of the steps in flight), kept across a restart of the page, and the place
 * where the payment screens' results come back: each result says paid or not to the page's
 * view model.
 */
public class PaymentProcessViewModel extends ViewModel {

    /** Told whether the payment step that just ended was paid. */
    public interface ResultListener {
        /**
         * paid mirrors what report has just stored; fromGatewaySdk is true only for the gateway
         * SDK's link-wallet and process results.
         */
        void onPaymentResult(boolean paid, boolean fromGatewaySdk);
    }

    /** The gateway SDK's order states: charged is paid, anything else is not. */
    public static final int ORDER_STATUS_NONE = 0;
    /**
     * Set by onDortaRixProcessResult when the payload's status is charged. ORDER_STATUS_NONE, the
     * field's default of 0, stays until a process result or setDortaRixOrderStatus changes it.
     */
    public static final int ORDER_STATUS_CHARGED = 1;
    /**
     * Set for every other process result, including a missing payload or an error flag.
     */
    public static final int ORDER_STATUS_FAILED = 2;

    /**
     * Null until setResultListener is called, and it can be set back to null; while it is null,
     * report only records the outcome.
     */
    private ResultListener resultListener;

    private String appFirstOrder;
    private consultation.AppliedCoupon appliedCoupon;
    private String cardEligibilityRequestId;
    private String cardInfoRequestId;
    private MStarCartDetails cartDetails;
    private String completeOrderResponse;
    private String consultationExtraPayload;
    private String consultationId;
    private String consultationOrderId;
    private long consultationOrderIdCreateTime;
    private double consultationTotalAmount;
    private String consultationUserId;
    private String creditDebitCardRequestId;
    private MStarCustomerDetails customerDetails;
    private int diagnosticCollectionShippingCharge;
    private String diagnosticCoupon;
    private String diagnosticOrderId;
    /**
     * Amounts are kept as doubles, as read from the bundle or JSON; no rounding is done here.
     */
    private double diagnosticTotalAmount;
    private String dortaRixLinkWalletRequestId;
    private int dortaRixOrderStatus;
    private double grandTotal;
    private String netBankingRequestId;
    private Bundle newCardBundle;
    private String orderId;
    private String refreshWalletRequestId;
    private consultation.PaymentPackage selectedConsultationPaymentPackage;
    private PaymentGatewaySubCategory selectedPaymentGateway;
    private String transactionLogPaymentResponse;
    private String validationMonth;
    private String validationYear;
    private String walletDirectDebitRequestId;
    private String couponType;
    private String symptom;
    private String whomFor;
    private boolean consultationSelectedPlan;
    private boolean fromConsultation;
    private boolean fromDiagnostic;
    private boolean newCard;
    private boolean paymentTransactionSuccess;
    private boolean phonePeActive;

    /**
     * Replaces any earlier listener; report calls only the latest one.
     */
    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * A diagnostic booking's payment, under the keys the order review screens write: its order,
     * amount, coupon and collection charge; the amount is what is paid.
     */
    public void setDiagnosticPaymentBundle(Bundle bundle) {
        // Set and never cleared here; a later setFromDiagnostic(false) does not reset the
        // diagnostic fields below.
        fromDiagnostic = true;
        // Bundle getters give null, 0 or 0.0 for absent keys, so a bundle missing a key leaves
        // that field empty rather than failing. The bundle itself must not be null.
        diagnosticOrderId = bundle.getString("ORDER_ID");
        diagnosticCoupon = bundle.getString("DIAGNOSTIC_COUPON_CODE");
        diagnosticCollectionShippingCharge = bundle.getInt("DIAGNOSTIC_SHIPPING_COLLECTION_CHARGES");
        // The diagnostics (v2) review hands the amounts on as its payment details.
        diagnosticTotalAmount = bundle.containsKey("DIAGNOSTIC_PAYMENT_DETAILS") ? com.google.gson.JsonParser.parseString(
                bundle.getString("DIAGNOSTIC_PAYMENT_DETAILS")).getAsJsonObject().get("payableAmount").getAsDouble()
                : bundle.getDouble("DIAGNOSTIC_TOTAL_AMOUNT");
        // The general order id and total are copied from the diagnostic values, so code reading
        // getOrderId and getGrandTotal sees the booking. Later setters on either side change only
        // their own field.
        orderId = diagnosticOrderId;
        // grandTotal is what is paid. Example: DIAGNOSTIC_PAYMENT_DETAILS holding
        // {"payableAmount": 499.0} makes both diagnosticTotalAmount and grandTotal 499.0, and
        // DIAGNOSTIC_TOTAL_AMOUNT is ignored. Without the details key, the plain double is used,
        // and it is 0.0 if that key is absent too. When the details key is present, its string
        // must be a JSON object with a numeric payableAmount, or parsing throws.
        grandTotal = diagnosticTotalAmount;
    }

    /**
     * Every code other than RESULT_OK, including RESULT_CANCELED, counts as not paid.
     */
    public void onNetBankingResult(int resultCode) {
        report(resultCode == Activity.RESULT_OK, false);
    }

    /**
     * Same rule as net banking: only RESULT_OK counts as paid.
     */
    public void onPaypalResult(int resultCode) {
        report(resultCode == Activity.RESULT_OK, false);
    }

    /** The Paytm screens answer RESULT_OK when the wallet paid. */
    public void onPaytmResult(int resultCode, Intent data) {
        // The returned Intent is not read; only the result code decides.
        report(resultCode == Activity.RESULT_OK, false);
    }

    public void onDortaRixLinkWalletResult(int resultCode) {
        // Reported as a gateway SDK result, but dortaRixOrderStatus is left as it was; only the
        // process result changes it.
        report(resultCode == Activity.RESULT_OK, true);
    }

    /**
     * The gateway SDK's process result: paid only when it has no error and its payload's status
     * is "charged".
     */
    public void onDortaRixProcessResult(JSONObject data) {
        // optJSONObject gives null when payload is absent or is not an object, and that then
        // counts as not charged.
        JSONObject payload = data.optJSONObject("payload");
        // A missing error key counts as no error, and the status is matched ignoring case.
        // Example: {"error":false,"payload":{"status":"CHARGED"}} is charged and gives status 1,
        // while {"error":true,"payload":{"status":"charged"}} gives 2.
        boolean charged = !data.optBoolean("error", false) && payload != null
                && "charged".equalsIgnoreCase(payload.optString("status"));
        // The status is stored before report runs, so a listener that reads getDortaRixOrderStatus
        // sees the new value.
        dortaRixOrderStatus = charged ? ORDER_STATUS_CHARGED : ORDER_STATUS_FAILED;
        report(charged, true);
    }

    private void report(boolean paid, boolean fromGatewaySdk) {
        // Stored before the listener runs so that the listener can read
        // isPaymentTransactionSuccess; each later result overwrites it.
        paymentTransactionSuccess = paid;
        if (resultListener != null) {
            resultListener.onPaymentResult(paid, fromGatewaySdk);
        }
    }

    /**
     * From here on, each member only returns or assigns its field: nothing is checked, derived or
     * reported to the listener.
     */
    public String getAppFirstOrder() {
        return appFirstOrder;
    }

    public void setAppFirstOrder(String appFirstOrder) {
        this.appFirstOrder = appFirstOrder;
    }

    public consultation.AppliedCoupon getAppliedCoupon() {
        return appliedCoupon;
    }

    public void setAppliedCoupon(consultation.AppliedCoupon appliedCoupon) {
        this.appliedCoupon = appliedCoupon;
    }

    public String getCardEligibilityRequestId() {
        return cardEligibilityRequestId;
    }

    public void setCardEligibilityRequestId(String cardEligibilityRequestId) {
        this.cardEligibilityRequestId = cardEligibilityRequestId;
    }

    public String getCardInfoRequestId() {
        return cardInfoRequestId;
    }

    public void setCardInfoRequestId(String cardInfoRequestId) {
        this.cardInfoRequestId = cardInfoRequestId;
    }

    public MStarCartDetails getCartDetails() {
        return cartDetails;
    }

    public void setCartDetails(MStarCartDetails cartDetails) {
        this.cartDetails = cartDetails;
    }

    public String getCompleteOrderResponse() {
        return completeOrderResponse;
    }

    public void setCompleteOrderResponse(String completeOrderResponse) {
        this.completeOrderResponse = completeOrderResponse;
    }

    public String getConsultationExtraPayload() {
        return consultationExtraPayload;
    }

    public void setConsultationExtraPayload(String consultationExtraPayload) {
        this.consultationExtraPayload = consultationExtraPayload;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getConsultationOrderId() {
        return consultationOrderId;
    }

    public void setConsultationOrderId(String consultationOrderId) {
        this.consultationOrderId = consultationOrderId;
    }

    public long getConsultationOrderIdCreateTime() {
        return consultationOrderIdCreateTime;
    }

    public void setConsultationOrderIdCreateTime(long consultationOrderIdCreateTime) {
        this.consultationOrderIdCreateTime = consultationOrderIdCreateTime;
    }

    public double getConsultationTotalAmount() {
        return consultationTotalAmount;
    }

    public void setConsultationTotalAmount(double consultationTotalAmount) {
        this.consultationTotalAmount = consultationTotalAmount;
    }

    public String getConsultationUserId() {
        return consultationUserId;
    }

    public void setConsultationUserId(String consultationUserId) {
        this.consultationUserId = consultationUserId;
    }

    public String getCreditDebitCardRequestId() {
        return creditDebitCardRequestId;
    }

    public void setCreditDebitCardRequestId(String creditDebitCardRequestId) {
        this.creditDebitCardRequestId = creditDebitCardRequestId;
    }

    public MStarCustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(MStarCustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }

    public int getDiagnosticCollectionShippingCharge() {
        return diagnosticCollectionShippingCharge;
    }

    public void setDiagnosticCollectionShippingCharge(int diagnosticCollectionShippingCharge) {
        this.diagnosticCollectionShippingCharge = diagnosticCollectionShippingCharge;
    }

    public String getDiagnosticCoupon() {
        return diagnosticCoupon;
    }

    public void setDiagnosticCoupon(String diagnosticCoupon) {
        this.diagnosticCoupon = diagnosticCoupon;
    }

    public String getDiagnosticOrderId() {
        return diagnosticOrderId;
    }

    /**
     * Changes only diagnosticOrderId; orderId keeps the value copied by
     * setDiagnosticPaymentBundle.
     */
    public void setDiagnosticOrderId(String diagnosticOrderId) {
        this.diagnosticOrderId = diagnosticOrderId;
    }

    public double getDiagnosticTotalAmount() {
        return diagnosticTotalAmount;
    }

    /**
     * Changes only diagnosticTotalAmount; grandTotal, which the bundle copied from it, stays as it
     * was.
     */
    public void setDiagnosticTotalAmount(double diagnosticTotalAmount) {
        this.diagnosticTotalAmount = diagnosticTotalAmount;
    }

    public String getDortaRixLinkWalletRequestId() {
        return dortaRixLinkWalletRequestId;
    }

    public void setDortaRixLinkWalletRequestId(String dortaRixLinkWalletRequestId) {
        this.dortaRixLinkWalletRequestId = dortaRixLinkWalletRequestId;
    }

    public int getDortaRixOrderStatus() {
        return dortaRixOrderStatus;
    }

    /**
     * Overwrites what onDortaRixProcessResult stored; nothing checks that the value is one of the
     * ORDER_STATUS constants.
     */
    public void setDortaRixOrderStatus(int dortaRixOrderStatus) {
        this.dortaRixOrderStatus = dortaRixOrderStatus;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    /**
     * Replaces the total copied from a diagnostic bundle; diagnosticTotalAmount keeps its own
     * value.
     */
    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getNetBankingRequestId() {
        return netBankingRequestId;
    }

    public void setNetBankingRequestId(String netBankingRequestId) {
        this.netBankingRequestId = netBankingRequestId;
    }

    public Bundle getNewCardBundle() {
        return newCardBundle;
    }

    /**
     * Kept by reference: getNewCardBundle returns the same Bundle that was set, so changes made to
     * it by either side are shared.
     */
    public void setNewCardBundle(Bundle newCardBundle) {
        this.newCardBundle = newCardBundle;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Changes only the general order id; the diagnostic order id is left as it was.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRefreshWalletRequestId() {
        return refreshWalletRequestId;
    }

    public void setRefreshWalletRequestId(String refreshWalletRequestId) {
        this.refreshWalletRequestId = refreshWalletRequestId;
    }

    public consultation.PaymentPackage getSelectedConsultationPaymentPackage() {
        return selectedConsultationPaymentPackage;
    }

    public void setSelectedConsultationPaymentPackage(consultation.PaymentPackage selectedConsultationPaymentPackage) {
        this.selectedConsultationPaymentPackage = selectedConsultationPaymentPackage;
    }

    public PaymentGatewaySubCategory getSelectedPaymentGateway() {
        return selectedPaymentGateway;
    }

    public void setSelectedPaymentGateway(PaymentGatewaySubCategory selectedPaymentGateway) {
        this.selectedPaymentGateway = selectedPaymentGateway;
    }

    public String getTransactionLogPaymentResponse() {
        return transactionLogPaymentResponse;
    }

    public void setTransactionLogPaymentResponse(String transactionLogPaymentResponse) {
        this.transactionLogPaymentResponse = transactionLogPaymentResponse;
    }

    public String getValidationMonth() {
        return validationMonth;
    }

    public void setValidationMonth(String validationMonth) {
        this.validationMonth = validationMonth;
    }

    public String getValidationYear() {
        return validationYear;
    }

    public void setValidationYear(String validationYear) {
        this.validationYear = validationYear;
    }

    public String getWalletDirectDebitRequestId() {
        return walletDirectDebitRequestId;
    }

    public void setWalletDirectDebitRequestId(String walletDirectDebitRequestId) {
        this.walletDirectDebitRequestId = walletDirectDebitRequestId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getWhomFor() {
        return whomFor;
    }

    public void setWhomFor(String whomFor) {
        this.whomFor = whomFor;
    }

    public boolean isConsultationSelectedPlan() {
        return consultationSelectedPlan;
    }

    public void setConsultationSelectedPlan(boolean consultationSelectedPlan) {
        this.consultationSelectedPlan = consultationSelectedPlan;
    }

    public boolean isFromConsultation() {
        return fromConsultation;
    }

    /**
     * Independent of fromDiagnostic; nothing here keeps the two flags exclusive, so both can be
     * true at once.
     */
    public void setFromConsultation(boolean fromConsultation) {
        this.fromConsultation = fromConsultation;
    }

    public boolean isFromDiagnostic() {
        return fromDiagnostic;
    }

    public void setFromDiagnostic(boolean fromDiagnostic) {
        this.fromDiagnostic = fromDiagnostic;
    }

    public boolean isNewCard() {
        return newCard;
    }

    public void setNewCard(boolean newCard) {
        this.newCard = newCard;
    }

    public boolean isPaymentTransactionSuccess() {
        return paymentTransactionSuccess;
    }

    /**
     * Overwrites what the last result stored, without telling the listener.
     */
    public void setPaymentTransactionSuccess(boolean paymentTransactionSuccess) {
        this.paymentTransactionSuccess = paymentTransactionSuccess;
    }

    public boolean isPhonePeActive() {
        return phonePeActive;
    }

    public void setPhonePeActive(boolean phonePeActive) {
        this.phonePeActive = phonePeActive;
    }
}
