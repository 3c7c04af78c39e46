/*
 * Runs the sign-up screen's registration. The screen's listener is wrapped in a SignUpView, and
 * the form, phone number, typed OTP and a random key go out as one registration request. On
 * success the returned ids are stored in the session, and the customer details are fetched before
 * the screen is told sign-up is complete. Every network call goes through retryTransaction under a
 * transaction id, and onApiSuccess or onApiError routes the reply back by that id, remembering the
 * failed id so retry() can send it again. init or initialize must run first, because almost every
 * method reaches the context and session through callback.
 */
package com.caldebex.valvirix.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleOwner;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarCustomerRegistrationResponse;
import com.obretia.valvirix.base.model.MStarRegistrationResult;
import com.obretia.valvirix.base.model.Request.MStarRegistrationRequest;

import java.util.Map;

import api.ApiManager;
import core.AuthType;
import common.BaseViewModel;
import util.AnalyticsManager;
import utils.AppPreferences;
import util.ImpressionTracker;
import util.LocalStorageManager;
import utils.NetworkUtils;
import util.SignUpTracker;
import util.UserSessionManager;

public class SignUpViewModel extends BaseViewModel {
    /**
     * Target of every UI call and the source of the context; it is null until initialize runs, so
     * any earlier call throws NullPointerException.
     */
    private SignUpView callback;
    /**
     * Key sent with registration and resend requests; it starts empty and is replaced through
     * setRandomKey, including after each successful resend.
     */
    private String randomKey = "";
    private String phoneNumber;
    private Intent intent;
    /**
     * Transaction id that retry() replays; it stays 0 until a call fails or is attempted offline,
     * and 0 matches no case in retryFailedTransaction.
     */
    private int failedTransactionId;
    /**
     * Picks the registration tracking label: "Social Widget" when true, "Direct Sign up"
     * otherwise.
     */
    private boolean isFromTrueCaller;
    /**
     * Set by init; ListenerView and the paste, OTP-change and LiveData methods call it directly.
     */
    private SignUpListener listener;
    /**
     * Current resend countdown, or null before the first one starts; it is kept so a new
     * countdown, completion or onCleared can cancel it.
     */
    private CountDownTimer otpTimer;


    public SignUpViewModel(Application application) {
        super(application);
    }

    /**
     * Replays the recorded transaction first, then hides the error view.
     */
    @Override
    public void retry() {
        super.retry();
        retryFailedTransaction(failedTransactionId);
        callback.showErrorView(false);
    }

    /**
     * Handles the registration reply (50055). "success" saves the result and logs the sign-up,
     * "fail" shows the server's reason, and any other status does nothing. An empty body or one
     * without a status is treated as a failed 50055, so retry() sends the registration again.
     */
    private void processRegistrationResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            MStarCustomerRegistrationResponse registrationResponse = new Gson().fromJson(response, MStarCustomerRegistrationResponse.class);
            if (registrationResponse != null && registrationResponse.getStatus() != null) {
                switch (registrationResponse.getStatus()) {
                    case "success":
                        // This starts the customer-details request (50014) before the sign-up is
                        // logged; its reply is handled later in processSignUpSuccess.
                        saveRegistrationResult(registrationResponse);
                        ImpressionTracker.getInstance().trackSignUp(callback.getContext(), !TextUtils.isEmpty(AuthType.getLoginMethod()) ? AuthType.getLoginMethod() : "password_with_otp");
                        break;
                    case "fail":
                        showRegistrationFailure(registrationResponse);
                        break;
                }
            } else {
                callback.dismissProgress();
                handleFailure(50055);
            }
        } else {
            callback.dismissProgress();
            handleFailure(50055);
        }
    }

    @Override
    public void onApiError(int transactionId, String error) {
        super.onApiError(transactionId, error);
        callback.dismissProgress();
        switch (transactionId) {
            case 50014:
            case 50046:
            case 50055:
                handleFailure(transactionId);
                break;
        }
    }

    @Override
    public void onApiSuccess(String response, int transactionId) {
        super.onApiSuccess(response, transactionId);
        callback.dismissProgress();
        switch (transactionId) {
            case 50046:
                processOtpResponse(response);
                break;
            case 50014:
                processSignUpSuccess(response);
                break;
            case 50055:
                processRegistrationResponse(response);
                break;
        }

    }

    /**
     * Shows per-field errors when the reason carries additional_info, otherwise the English reason
     * text; with neither, nothing is shown. The status test is a substring check, so status "fail"
     * passes because "failure".contains("fail") is true.
     */
    private void showRegistrationFailure(MStarCustomerRegistrationResponse registrationResponse) {
        callback.dismissProgress();
        if (registrationResponse != null && registrationResponse.getStatus() != null && "failure".contains(registrationResponse.getStatus())
                && registrationResponse.getmStarRegistrationReason() != null && registrationResponse.getmStarRegistrationReason().getAdditional_info() != null) {
            callback.showFieldErrors(registrationResponse.getmStarRegistrationReason().getAdditional_info());
        } else if (registrationResponse != null && registrationResponse.getStatus() != null && "failure".contains(registrationResponse.getStatus())
                && registrationResponse.getmStarRegistrationReason() != null && !TextUtils.isEmpty(registrationResponse.getmStarRegistrationReason().getReason_eng())) {
            callback.showMessage(registrationResponse.getmStarRegistrationReason().getReason_eng());
        }
    }

    // Transaction ids: 50014 customer details, 50046 resend OTP, 50055 registration
    private void retryTransaction(int transactionId) {
        boolean isConnected = NetworkUtils.isConnected(callback.getContext());
        callback.showNetworkState(isConnected);
        if (isConnected) {
            switch (transactionId) {
                case 50046:
                    ApiManager.Companion.getInstance().resendOtp(this, getRandomKey());
                    break;
                case 50055:
                    // The auth token goes only with a guest user, and an empty string otherwise;
                    // the guest cart id is sent either way.
                    ApiManager.Companion.getInstance().registerCustomer(this, buildRegistrationRequest(), getSession().isGuestUser() ? getAuthToken() : "", getSession().getGuestCartId());
                    break;
                case 50014:
                    ApiManager.Companion.getInstance().getCustomerDetails(this, getSession().getSessionMap());
                    break;
            }
        } else {
            callback.dismissProgress();
            this.failedTransactionId = transactionId;
        }
    }

    /**
     * Uses "" and 0 when the result or a field is missing, so a missing result stores customer id
     * "0"; a customer id of 1234 is stored as "1234" by both saveCustomerInfo and setCustomerId.
     * The guest flag and ids are written before fetchCustomerDetails, which reads the session map
     * when it builds its request.
     */
    private void saveRegistrationResult(MStarCustomerRegistrationResponse registrationResponse) {
        String reviewerId = (registrationResponse.getResult() != null) && !TextUtils.isEmpty(registrationResponse.getResult().getId()) ? registrationResponse.getResult().getId() : "";
        long customerId = (registrationResponse.getResult() != null) ? registrationResponse.getResult().getCustomerId() : 0;
        String loganSessionId = (registrationResponse.getResult() != null) && !TextUtils.isEmpty(registrationResponse.getResult().getLoganSessionId()) ? registrationResponse.getResult().getLoganSessionId() : "";
        getSession().saveCustomerInfo(reviewerId, Long.toString(customerId));
        getSession().setGuestUser(false);
        getSession().setCustomerId(Long.toString(customerId));
        getSession().setLoganSessionId(loganSessionId);
        fetchCustomerDetails();
    }

    /**
     * Records the id for retry() and shows the error view, which ListenerView does through
     * setOtpProgressVisible(false).
     */
    private void handleFailure(int transactionId) {
        this.failedTransactionId = transactionId;
        callback.showErrorView(true);
    }

    /**
     * Handles a resend reply (50046). Only a case-insensitive "Success" that carries a random key
     * shows the resend message, clears the typed OTP, restarts the countdown and stores the new
     * key for the next registration. Otherwise the English reason is shown if present, else
     * nothing.
     */
    private void processOtpResponse(String response) {
        callback.dismissProgress();
        MStarBasicResponseTemplateModel otpResponse = new Gson().fromJson(response, MStarBasicResponseTemplateModel.class);
        if (otpResponse != null && (otpResponse.getStatus() != null && otpResponse.getStatus().equalsIgnoreCase("Success"))
                && otpResponse.getResult() != null && otpResponse.getResult().getMstarOtpDetails() != null && otpResponse.getResult().getMstarOtpDetails().getRandomKey() != null) {
            callback.showMessage(getApplication().getResources().getString(R.string.text_otp_resend));
            callback.clearOtp();
            callback.startOtpTimer();
            setRandomKey(otpResponse.getResult().getMstarOtpDetails().getRandomKey());
        } else if (otpResponse != null && otpResponse.getReason() != null && otpResponse.getReason().getReason_eng() != null)
            callback.showMessage(otpResponse.getReason().getReason_eng());
    }

    /**
     * Handles the customer-details reply that follows registration. Only a "Success" with customer
     * details stores the preferred shipping address under both shipping setters, saves the details
     * as JSON, logs the registration, refreshes session and storage, and completes the screen. Any
     * other reply is dropped with no error shown.
     */
    private void processSignUpSuccess(String response) {
        callback.dismissProgress();
        if (!TextUtils.isEmpty(response)) {
            MStarBasicResponseTemplateModel customerDetailsResponse = new Gson().fromJson(response, MStarBasicResponseTemplateModel.class);
            if (customerDetailsResponse != null && "Success".equalsIgnoreCase(customerDetailsResponse.getStatus()) && customerDetailsResponse.getResult() != null
                    && customerDetailsResponse.getResult().getCustomerDetails() != null) {
                getSession().setShippingAddressId(customerDetailsResponse.getResult().getCustomerDetails().getPreferredShippingAddress());
                getSession().setDefaultShippingAddress(customerDetailsResponse.getResult().getCustomerDetails().getPreferredShippingAddress());
                getSession().setCustomerDetailsJson(new Gson().toJson(customerDetailsResponse.getResult().getCustomerDetails()));
                SignUpTracker.getInstance().trackRegistration(getSession(), isFromTrueCaller() ? "Social Widget" : "Direct Sign up", true, callback.getContext());
                UserSessionManager.getInstance().updateSession(getSession(), true);
                LocalStorageManager.getInstance().refresh(callback.getContext());
                AnalyticsManager.getInstance().sendEvent(callback.getContext(), "Login", "Registered Successful", "Sign Up");
                callback.onSignUpComplete();
            }
        }
    }


    private void fetchCustomerDetails() {
        retryTransaction(50014);
    }

    /**
     * Gives "" for a null or empty session map, and null when the map lacks "authtoken".
     */
    private String getAuthToken() {
        Map<String, String> headerMap = getSession().getSessionMap();
        return (headerMap != null && !headerMap.isEmpty()) ? headerMap.get("authtoken") : "";
    }

    /**
     * Looked up on each call from the callback's context, so callback must already be set.
     */
    private AppPreferences getSession() {
        return AppPreferences.getInstance(callback.getContext());
    }

    /**
     * Built fresh on each send, so a retry picks up the form as it stands and the latest random
     * key; the phone number is the one passed to initialize.
     */
    private MStarRegistrationRequest buildRegistrationRequest() {
        MStarRegistrationRequest mStarRegistrationRequest = new MStarRegistrationRequest();
        mStarRegistrationRequest.setFirstName(callback.getFirstName());
        mStarRegistrationRequest.setLastName(callback.getLastName());
        mStarRegistrationRequest.setMobileNo(phoneNumber);
        mStarRegistrationRequest.setEmail(callback.getEmail());
        mStarRegistrationRequest.setRandomKey(getRandomKey());
        mStarRegistrationRequest.setOtp(callback.getOtp());
        return mStarRegistrationRequest;
    }

    /**
     * Maps a recorded id back to its entry point. 50055 and 50046 go through requestOtp and
     * resendOtp, which show progress again, while 50014 does not.
     */
    private void retryFailedTransaction(int transactionId) {
        switch (transactionId) {
            case 50055:
                requestOtp();
                break;
            case 50046:
                resendOtp();
                break;
            case 50014:
                fetchCustomerDetails();
                break;
        }
    }

    public void resendOtp() {
        callback.showProgress();
        retryTransaction(50046);
    }

    public void setFromTrueCaller(boolean isFromTrueCaller) {
        this.isFromTrueCaller = isFromTrueCaller;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    /**
     * Each prefilled value is the intent extra, or "" when there is no intent or the extra is
     * empty.
     */
    public String getPrefilledEmail() {
        return (intent != null && !TextUtils.isEmpty(intent.getStringExtra("EMAIL")))
                ? intent.getStringExtra("EMAIL") : "";
    }

    public String getPrefilledFirstName() {
        return (intent != null && !TextUtils.isEmpty(intent.getStringExtra("FIRSTNAME")))
                ? intent.getStringExtra("FIRSTNAME") : "";
    }

    public String getPrefilledLastName() {
        return (intent != null && !TextUtils.isEmpty(intent.getStringExtra("LASTNAME")))
                ? intent.getStringExtra("LASTNAME") : "";
    }

    /**
     * Puts the phone number into the text_state_code format string; callback must be set for the
     * context.
     */
    public String getPhoneDisplayText() {
        return String.format(callback.getContext().getString(R.string.text_state_code), phoneNumber);
    }

    public String getRandomKey() {
        return randomKey;
    }

    /**
     * Must run before any other call; init runs it with a ListenerView.
     */
    public void initialize(SignUpView view, String phoneNumber, Intent intent) {
        this.callback = view;
        this.phoneNumber = phoneNumber;
        this.intent = intent;
    }

    public boolean isFromTrueCaller() {
        return isFromTrueCaller;
    }

    public void onBackClicked() {
        callback.goBack();
    }

    public void onSignInClicked() {
        callback.navigateToSignIn();
    }

    /**
     * Registration is sent only when the view reports a valid form.
     */
    public void onVerifyClicked() {
        if (callback.validateForm()) {
            requestOtp();
        }
    }

    /**
     * Each field click passes its EDIT_TEXT on, so the screen clears that field's error.
     */
    public void onConfirmPasswordClicked() {
        callback.onFieldClicked(EDIT_TEXT.CONFIRM_PASSWORD);
    }

    public void onEmailClicked() {
        callback.onFieldClicked(EDIT_TEXT.EMAIL);
    }

    public void onFirstNameClicked() {
        callback.onFieldClicked(EDIT_TEXT.F_NAME);
    }

    public void onLastNameClicked() {
        callback.onFieldClicked(EDIT_TEXT.L_NAME);
    }

    public void onPasswordClicked() {
        callback.onFieldClicked(EDIT_TEXT.PASSWORD);
    }

    /**
     * With the view built by init this returns null, because ListenerView supplies no watcher.
     */
    public TextWatcher getTextWatcher() {
        return callback.getTextWatcher();
    }

    /**
     * Shows progress and sends the registration request (50055) with the typed OTP; retry() also
     * calls it to replay a failed registration.
     */
    public void requestOtp() {
        callback.showProgress();
        retryTransaction(50055);
    }

    /**
     * The sign-up screen's side: SignUpActivity implements it; init hands it in and the view
     * model reaches it through a SignUpView.
     */
    public void init(SignUpListener listener, String phoneNumber, Intent intent) {
        this.listener = listener;
        // ListenerView adapts the listener, so the rest of the class talks only to SignUpView.
        initialize(new ListenerView(), phoneNumber, intent);
    }

    public void setTrueCaller(boolean isFromTrueCaller) {
        setFromTrueCaller(isFromTrueCaller);
    }

    /** The form was checked by the screen: registration is sent with the OTP. */
    public void submitSignUp() {
        // No validation runs here, unlike onVerifyClicked.
        requestOtp();
    }

    /** Progress shows on the screen while the owner is started. */
    public void observeLiveData(LifecycleOwner owner) {
        // Call after init: the lambda reads listener on each loading change.
        getLoading().observe(owner, isLoading -> listener.setLoadingState(isLoading));
    }

    public void onPasteClicked() {
        listener.pasteOtpFromClipboard();
    }

    public void onOtpChanged(int position, int length) {
        listener.onOtpFocusChanged(position, length);
    }

    /** What SignUpActivity does for the view model. */
    public interface SignUpListener {
        Context getContext();

        void closeScreen();

        void showFieldErrors(Map<String, String> errorMap);

        void onOtpFocusChanged(int otpBoxPosition, int length);

        void setLoadingState(boolean isLoading);

        void clearOtpFields();

        void observeViewModel();

        void onResendEnabled();

        void onRetryClicked();

        String getFirstName();

        String getLastName();

        String getEmail();

        String getOtp();

        void pasteOtpFromClipboard();

        void onPermissionRequest();

        void onPermissionDenied();

        void onFieldErrorCleared(ErrorField field);

        void setOtpProgressVisible(boolean visible);

        boolean validateForm();

        void showErrorMessage(String message);

        /**
         * Gets the milliseconds left on the resend countdown at each tick.
         */
        void startResendCountdown(long millis);

        void navigateAfterSignUp();
    }

    /** The fields whose error a new entry clears. */
    public enum ErrorField {
        F_NAME,
        L_NAME,
        EMAIL,
        PASSWORD,
        CONFIRM_PASSWORD
    }

    /** The SignUpView over the screen's listener. */
    private final class ListenerView implements SignUpView {
        @Override
        public void goBack() {
            listener.closeScreen();
        }

        @Override
        public void onSignUpComplete() {
            // The countdown stops first, so no tick or finish reaches the screen after it
            // navigates away.
            stopOtpTimer();
            listener.navigateAfterSignUp();
        }

        @Override
        public void showProgress() {
            // LiveData.setValue must run on the main thread, so API callbacks that show or hide
            // progress must arrive there.
            getLoading().setValue(true);
        }

        @Override
        public void dismissProgress() {
            getLoading().setValue(false);
        }

        @Override
        public boolean validateForm() {
            return listener.validateForm();
        }

        @Override
        public String getFirstName() {
            return listener.getFirstName();
        }

        @Override
        public String getLastName() {
            return listener.getLastName();
        }

        @Override
        public Context getContext() {
            return listener.getContext();
        }

        /** Offline, the form gives way to the placeholder with its retry button. */
        @Override
        public void showNetworkState(boolean isDeviceConnected) {
            // Offline this matches showErrorView(true), since both end in
            // setOtpProgressVisible(false).
            listener.setOtpProgressVisible(isDeviceConnected);
        }

        @Override
        public void clearOtp() {
            listener.clearOtpFields();
        }

        @Override
        public String getEmail() {
            return listener.getEmail();
        }

        /** The resend button waits 30 seconds, counting down. */
        @Override
        public void startOtpTimer() {
            // Cancelling first keeps two countdowns from driving the resend button at once.
            stopOtpTimer();
            // 30 000 ms in total with 1 000 ms steps: onTick passes the time left about once a
            // second, and onFinish enables resend.
            otpTimer = new CountDownTimer(30_000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    listener.startResendCountdown(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    listener.onResendEnabled();
                }
            }.start();
        }

        @Override
        public String getOtp() {
            return listener.getOtp();
        }

        @Override
        public void navigateToSignIn() {
            // Sign-in closes this screen, just as goBack does.
            listener.closeScreen();
        }

        @Override
        public void showErrorView(boolean isErrorViewVisible) {
            listener.setOtpProgressVisible(!isErrorViewVisible);
        }

        @Override
        public void showFieldErrors(Map<String, String> errorMap) {
            listener.showFieldErrors(errorMap);
        }

        @Override
        public void showMessage(String message) {
            listener.showErrorMessage(message);
        }

        @Override
        public void onFieldClicked(EDIT_TEXT text) {
            // Maps by constant name, so EDIT_TEXT and ErrorField must keep matching names; an
            // EDIT_TEXT without an ErrorField of the same name makes valueOf throw
            // IllegalArgumentException.
            listener.onFieldErrorCleared(ErrorField.valueOf(text.name()));
        }

        @Override
        public TextWatcher getTextWatcher() {
            return null;
        }
    }

    /**
     * Cancels the countdown if one was ever started; the field still points to the stopped timer.
     */
    private void stopOtpTimer() {
        if (otpTimer != null) {
            otpTimer.cancel();
        }
    }

    @Override
    protected void onCleared() {
        stopOtpTimer();
        super.onCleared();
    }

    /**
     * What the view model needs from a view; in this class ListenerView implements it.
     */
    public interface SignUpView {
        void goBack();

        void onSignUpComplete();

        void showProgress();

        void dismissProgress();

        boolean validateForm();

        String getFirstName();

        String getLastName();

        Context getContext();

        void showNetworkState(boolean isDeviceConnected);

        void clearOtp();

        String getEmail();

        void startOtpTimer();

        String getOtp();

        void navigateToSignIn();

        void showErrorView(boolean isErrorViewVisible);

        void showFieldErrors(Map<String, String> errorMap);

        void showMessage(String message);

        void onFieldClicked(EDIT_TEXT text);

        TextWatcher getTextWatcher();
    }

    /**
     * Ids passed to onFieldClicked; their names must match ErrorField for ListenerView's mapping.
     */
    public enum EDIT_TEXT {
        EMAIL,
        PASSWORD,
        CONFIRM_PASSWORD,
        F_NAME,
        L_NAME
    }
}
