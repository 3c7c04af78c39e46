/*
 * Pays an order, a consultation or a diagnostic booking through a web form and then routes the
 * user by the transaction's result. attach stores the listener, picks a type from the diagnostic
 * bundle and the consultation and M2 flags, and asks the server for the form. setPaymentPayload
 * takes the page's result and asks for the status of orderId, and onTransactionStatus sends the
 * user to the matching next screen. orderId is shared by every step and the last writer wins.
 * attach must run before setPaymentPayload, since both callbacks use the stored listener.
 * pendingCall holds only the latest request, which onCleared cancels.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.PaymentApi;
import com.obretia.valvirix.base.model.ConsultationEvent;

import consultation.ConsultationData;
import consultation.InClinicBookingResponse;
import model.JpgResponse;
import payload.PaymentPayload;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The payment gateway's page: the server gives the signed form of the order (or of the consultation
 * or diagnostic booking) that the page posts to the gateway; once the page hands back its result,
 * the transaction's status is asked of the server and the flow that started the payment is told.
 * Without a network or an answer the screen shows its placeholder.
 */
public class JioPaymentViewModel extends AndroidViewModel {

    /**
     * The screen's side of the flow: every server answer and every route after payment reaches the
     * UI only through these calls.
     */
    public interface Listener {
        void dismissLoading();

        void showHtmlForm(String htmlForm);

        void reloadPage();

        void showPaymentFailure();

        Context getHostContext();

        void navigateToHome();

        void showMaxOrderLimit();

        void setProgressVisible(boolean visible);

        boolean isPaymentEnabled();

        void navigateToInClinicSlotBooking();

        void onInClinicBookingSuccess(InClinicBookingResponse inClinicAppointmentBookingResponse);

        void handleAfterPayment();

        void setFormVisible(boolean visible);

        void navigateToBookingConfirmation(String bookingConfirmation);

        void postConsultationEvent(ConsultationEvent consultationEvent);

        void showConsultationFragment(ConsultationData consultationData);

        void resetCartState();

        void navigateToOrderPlaced(String jpgCompleteOrderResponse);

        void callSuperOnBackPressed();
    }

    /** The server's code for an order above the allowed limit. */
    static final int MAX_ORDER_LIMIT = 412;

    /**
     * Created on first use by api() and reused for both the form request and the status request.
     */
    private PaymentApi api;
    private Listener listener;
    private boolean fromPayment;
    private boolean m2Order;
    private boolean fromConsultation;
    private boolean fromInClinicConsultation;
    private String consultationId;
    private String specialization;
    /**
     * A non-null bundle marks a diagnostic payment; it comes before the consultation flags when
     * attach picks the type and when a paid status is routed.
     */
    private Bundle diagnosticBundle;
    private String cartId;
    /**
     * Written by the intent, the diagnostic bundle, the form answer and the page's payload;
     * whichever ran last names the order whose status is asked.
     */
    private String orderId;
    private PaymentPayload paymentPayload;
    private JpgResponse transactionStatus;
    /** The call in flight; dropped when the screen goes. */
    private Call<?> pendingCall;

    public JioPaymentViewModel(@NonNull Application application) {
        super(application);
    }

    PaymentApi api() {
        if (api == null) {
            api = ApiClient.create(PaymentApi.class);
        }
        return api;
    }

    public void setFromPayment(boolean fromPayment) {
        this.fromPayment = fromPayment;
    }

    public void setM2Order(boolean m2Order) {
        this.m2Order = m2Order;
    }

    public boolean isFromConsultation() {
        // Either flag counts, so an in-clinic booking also asks for the "consultation" form type.
        return fromConsultation || fromInClinicConsultation;
    }

    /**
     * Sets orderId whatever the intent holds, so calling this after setDiagnosticPaymentBundle
     * replaces the bundle's id, with null when ORDER_ID is absent.
     */
    public void readConsultationIntent(Intent intent) {
        fromConsultation = intent.getBooleanExtra("IS_FROM_CONSULTATION", false);
        fromInClinicConsultation = intent.getBooleanExtra("IS_FROM_IN_CLINIC_CONSULTATION", false);
        consultationId = intent.getStringExtra("CONSULTATION_ID");
        specialization = intent.getStringExtra("SPECIALIZATION");
        orderId = intent.getStringExtra("ORDER_ID");
    }

    public void setDiagnosticPaymentBundle(Bundle bundle) {
        diagnosticBundle = bundle;
        // The current orderId is the default, so a bundle without DIAGNOSTIC_ORDER_ID leaves the
        // id as it was.
        orderId = bundle.getString("DIAGNOSTIC_ORDER_ID", orderId);
    }

    public String getCartId() {
        return cartId;
    }

    public String getOrderId() {
        return orderId;
    }

    public JpgResponse getTransactionStatus() {
        return transactionStatus;
    }

    /** An M2 (prescription) order is paid on the cart saved for it, not on the session's cart. */
    public boolean usesSavedCartId() {
        return m2Order;
    }

    /**
     * This and refreshSavedCart both only zero the stored cart count; neither one contacts the
     * server.
     */
    public void refreshCart() {
        AppPreferences.getInstance(getApplication()).setCartCount(0);
    }

    public void refreshSavedCart() {
        AppPreferences.getInstance(getApplication()).setCartCount(0);
    }

    /** Asks the server for the gateway's form; the page shows it, or the placeholder when there is none. */
    public void attach(Listener listener) {
        // The listener is stored before the enabled check, so later callbacks have a screen to
        // reach even when no form is fetched.
        this.listener = listener;
        if (!listener.isPaymentEnabled()) {
            listener.setProgressVisible(false);
            return;
        }
        listener.reloadPage();
        // The first match wins: with a bundle and fromConsultation both set the type is
        // "diagnostic"; with no bundle, in-clinic true and m2Order true it is "consultation".
        String type = diagnosticBundle != null ? "diagnostic" : isFromConsultation() ? "consultation" : m2Order ? "m2" : "order";
        Call<PaymentApi.JpgFormResponse> call = api().getJpgForm(type, orderId, consultationId);
        // Replaces any earlier call, so onCleared cancels only the most recent request.
        pendingCall = call;
        call.enqueue(new Callback<PaymentApi.JpgFormResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentApi.JpgFormResponse> call, @NonNull Response<PaymentApi.JpgFormResponse> response) {
                PaymentApi.JpgFormResponse body = response.body();
                // The code is checked before the body, so a 412 answer shows the limit message
                // even if it also carries a form.
                if (response.code() == MAX_ORDER_LIMIT) {
                    listener.dismissLoading();
                    listener.showMaxOrderLimit();
                } else if (body != null && body.getForm() != null && !body.getForm().isEmpty()) {
                    // cartId takes the answer's value as it is, null included, while orderId keeps
                    // its earlier value when the answer has none.
                    cartId = body.getCartId();
                    if (body.getOrderId() != null) {
                        orderId = body.getOrderId();
                    }
                    listener.setProgressVisible(true);
                    listener.showHtmlForm(body.getForm());
                } else {
                    showNoForm();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PaymentApi.JpgFormResponse> call, @NonNull Throwable t) {
                // A call cancelled by onCleared also lands here; skipping it leaves the finished
                // screen untouched.
                if (!call.isCanceled()) {
                    showNoForm();
                }
            }
        });
    }

    private void showNoForm() {
        listener.dismissLoading();
        listener.setProgressVisible(false);
    }

    /** The page's result: the transaction's status decides which flow goes on. */
    public void setPaymentPayload(PaymentPayload paymentPayload) {
        this.paymentPayload = paymentPayload;
        // The payload's order id wins for the status request; a null payload or id keeps the id
        // from earlier steps.
        if (paymentPayload != null && paymentPayload.getOrderId() != null) {
            orderId = paymentPayload.getOrderId();
        }
        listener.setFormVisible(false);
        listener.reloadPage();
        Call<JpgResponse> call = api().getJpgStatus(orderId);
        pendingCall = call;
        call.enqueue(new Callback<JpgResponse>() {
            @Override
            public void onResponse(@NonNull Call<JpgResponse> call, @NonNull Response<JpgResponse> response) {
                onTransactionStatus(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<JpgResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    // A network failure is passed on as a null status, which onTransactionStatus
                    // routes as unpaid.
                    onTransactionStatus(null);
                }
            }
        });
    }

    void onTransactionStatus(JpgResponse status) {
        transactionStatus = status;
        listener.dismissLoading();
        // A null status counts as unpaid, the same as one whose isSuccess is false.
        boolean paid = transactionStatus != null && transactionStatus.isSuccess();
        if (!paid) {
            // The unpaid routes check the in-clinic flag before the plain consultation flag; a
            // diagnostic payment with neither flag set falls to showPaymentFailure.
            if (fromInClinicConsultation) {
                listener.navigateToInClinicSlotBooking();
            } else if (fromConsultation) {
                ConsultationEvent event = new ConsultationEvent();
                event.setStatus(false);
                event.setCoupon("");
                listener.postConsultationEvent(event);
            } else {
                listener.showPaymentFailure();
            }
            return;
        }
        listener.handleAfterPayment();
        // The payment mode is an empty string when the status has no payment info, and only the
        // in-clinic route uses it.
        String paymentMode = transactionStatus.getPaymentInfo() != null ? transactionStatus.getPaymentInfo().getPaymentMode() : "";
        // The paid routes check in this order: diagnostic, then in-clinic, then consultation, then
        // the plain order. For example, an in-clinic consultation gets an InClinicBookingResponse
        // built from orderId and the mode.
        if (diagnosticBundle != null) {
            listener.navigateToBookingConfirmation(new Gson().toJson(transactionStatus));
        } else if (fromInClinicConsultation) {
            listener.onInClinicBookingSuccess(new InClinicBookingResponse(orderId, paymentMode));
        } else if (fromConsultation) {
            listener.showConsultationFragment(new ConsultationData(consultationId, specialization));
        } else {
            listener.navigateToOrderPlaced(new Gson().toJson(transactionStatus));
        }
    }

    @Override
    protected void onCleared() {
        // Cancelling makes the pending callback report a cancelled failure, which both onFailure
        // handlers ignore.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }
}
