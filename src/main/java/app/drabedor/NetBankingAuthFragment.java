/*
 * Drives the bank-authentication screen of a payment flow. bindView fills the header, amount,
 * account and balance views from the request, and onBalanceLoaded and validateBalance compare the
 * fetched balance with the amount due. onRedirect, onResult and onBiometricError turn server,
 * dialog and biometric outcomes into the next step. Most outcomes either post a ResultEntry to the
 * request's callback URL and then report to CallbackHolder, or hand a redirect URL to
 * completePayment, which performs the redirect and reports SUCCESS or FAILED. The net-banking and
 * login flags set in onCreate and the screen string set in bindView choose the status codes,
 * messages and close behaviour, while a main-thread Handler with the lockedOut flag holds a
 * biometric lockout for 30 seconds.
 */
package app.drabedor;

import com.caldebex.valvirix.R;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;


import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the view references and flow state shared by the methods below. onCreate must run before
 * anything reads handler or the net-banking flags, and bindView before methods that touch
 * questionView, balanceView or balanceGroup.
 */
public abstract class NetBankingAuthFragment extends BaseOperationFragment {

    public AppCompatTextView accountNumberView;
    public AppCompatTextView balanceView;
    public ConstraintLayout headerLayout;
    public Group balanceGroup;
    public AppCompatTextView questionView;
    /**
     * Balance in major units (minor units divided by 10^exponent), set by onBalanceLoaded. A value
     * of 0 means no balance was loaded, and validateBalance then applies no limit.
     */
    public double balanceAmount = 0.0d;
    public Handler handler;
    /**
     * True for 30 seconds after a lockout biometric error. While it is set, onBiometricError shows
     * the lockout message and logs no new event.
     */
    public boolean lockedOut = false;
    /**
     * Read only by validateBalance; when true, the low-balance dialog is skipped.
     */
    public boolean isRedirectFlow = false;
    /**
     * Set when handleEvent receives event 1258.
     */
    public boolean callbackReceived = false;
    /**
     * Sent as the payment type in the SUCCESS reports from onRedirect and completePayment.
     */
    public String paymentType = "P";
    public String defaultPaymentType = "P";
    /**
     * Currency of the fetched balance. validateBalance compares it with the request currency
     * before it compares amounts.
     */
    public CurrencyCode currency = CurrencyDefaults.DEFAULT_CURRENCY;

    /**
     * Runs on the main looper for messages posted to handler. Message 1111, queued by
     * onBiometricError with a 30000 ms delay, ends the lockout. Returning false lets the Handler's
     * own handleMessage run as well, per the Handler.Callback contract.
     */
    public final Handler.Callback lockoutCallback = msg -> {
        if (msg.what == 1111) {
            lockedOut = false;
        }
        return false;
    };

    /**
     * Converts an amount in minor units to text by dividing by 10^precision. With analytics true
     * it uses the en-IN locale with exactly two fraction digits and prefixes the currency symbol
     * as that locale renders it. Otherwise it prints precision decimals with no symbol, so 12345
     * with precision 2 gives 123.45. Currency.getInstance throws IllegalArgumentException for a
     * name that is not an ISO 4217 code. Html.fromHtml followed by toString turns any HTML entity
     * into plain characters.
     */
    public static String formatAmount(long j, int precision, CurrencyCode cType, boolean analytics) {
        double pow = j / Math.pow(10.0d, precision);
        if (analytics) {
            Locale loc = new Locale("en", "in");
            Currency currency = Currency.getInstance(cType.name());
            NumberFormat formatter = NumberFormat.getNumberInstance(loc);
            formatter.setMaximumFractionDigits(2);
            formatter.setMinimumFractionDigits(2);
            formatter.setCurrency(currency);
            return Html.fromHtml(currency.getSymbol(loc) + formatter.format(pow)).toString();
        }
        // The precision is spliced into the format pattern, so precision 0 gives %.0f and 1999
        // prints as 1999. String.format here uses the default locale's decimal separator.
        return Html.fromHtml(String.format("%." + precision + "f", pow)).toString();
    }

    /**
     * Static bridge that lets the dialog callback in onRedirect reach completePayment on a given
     * fragment; it adds no logic.
     */
    public static void notifyResult(NetBankingAuthFragment fragment, int paymentFinishCode, boolean success, String redirectUrl, String requestBody) {
        fragment.completePayment(paymentFinishCode, success, redirectUrl, requestBody);
    }

    /**
     * Saved net-banking accounts are stored as one JSON map under a single preference key. The
     * entry for bankCode is removed, and the map written back, only when that entry exists. A
     * blank preference or an unknown bank leaves storage untouched.
     */
    public final void removeSavedBank(SecurePrefs prefs2, BankCode bankCode) {
        String savedAccountsJson = prefs2.getString("drabedor2fa_netbanking_details", "");
        if (PaymentUtils.isNotBlankValue(savedAccountsJson)) {
            Map banks = AccountJson.fromJson(savedAccountsJson);
            if (banks.containsKey(bankCode)) {
                banks.remove(bankCode);
                prefs2.putString("drabedor2fa_netbanking_details", AccountJson.toJson(banks));
            }
        }
    }

    /**
     * Returns !retry for card flows. For net banking it returns false only when retry and isLogin
     * are both true. For example, a net-banking login on the auth screen (retry true) gets false,
     * while a net-banking non-login flow gets true either way.
     */
    public boolean canRetry(boolean retry) {
        if (!isNetBanking) return !retry;
        return !retry || !isLogin;
    }

    /**
     * Chains logoKeyline vertically between the header and the question label, and re-anchors the
     * question label below it. questionView must already be bound by bindView. Changing
     * LayoutParams fields in place does not start a layout pass, so both views call requestLayout.
     */
    public void relayoutHeader(View logoKeyline) {
        ConstraintLayout.LayoutParams lp;
        lp = (ConstraintLayout.LayoutParams) logoKeyline.getLayoutParams();
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.topToBottom = R.id.headerLayout;
        lp.bottomToTop = R.id.lblQuest;
        ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) questionView.getLayoutParams();
        lp1.topToBottom = logoKeyline.getId();
        logoKeyline.requestLayout();
        questionView.requestLayout();
    }

    /**
     * A null map hides the balance row. Otherwise three optional string values are read:
     * currency_code defaults to CurrencyDefaults.DEFAULT_CURRENCY, currency_exponent to 2 and
     * balance_amount to 0. For balance_amount 150075 with exponent 2, the view shows 1,500.75
     * after the currency symbol and balanceAmount becomes 1500.75. A non-numeric value makes
     * parseInt or parseLong throw NumberFormatException, which nothing here catches.
     */
    public void onBalanceLoaded(Map map) {
        if (map != null) {

            // Reset first, so a currency from a previous response is not kept when this one omits
            // currency_code.
            currency = CurrencyDefaults.DEFAULT_CURRENCY;
            String currencyVal = (String) map.get("currency_code");
            if (PaymentUtils.isNotBlankValue(currencyVal)) {
                // The value is a numeric currency code, mapped through
                // CurrencyCode.fromNumericCode.
                currency = CurrencyCode.fromNumericCode(Integer.parseInt(currencyVal));
            }

            String currencyExponentVal = (String) map.get("currency_exponent");
            int currencyExponent = 2;
            if (PaymentUtils.isNotBlankValue(currencyExponentVal)) {
                currencyExponent = Integer.parseInt(currencyExponentVal);
            }

            String balanceStr = (String) map.get("balance_amount");
            long balance = 0;
            if (PaymentUtils.isNotBlankValue(balanceStr)) {
                // Trimmed because Long.parseLong rejects surrounding whitespace.
                balance = Long.parseLong(balanceStr.trim());
            }

            balanceView.setText(formatAmount(balance, currencyExponent, currency, true));
            // Kept in major units so validateBalance can compare it directly with the request
            // amount scaled the same way.
            balanceAmount = balance / Math.pow(10, currencyExponent);
        } else {
            // hide the balance when it is not available
            balanceGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so onBiometricError can post the delayed lockout-release message and onStop
        // can cancel it. lockoutCallback receives those messages on the main thread.
        handler = new Handler(Looper.getMainLooper(), lockoutCallback);

        if (request != null) {
            isNetBanking = PaymentMode.NET_BANKING == request.getPaymentMode();
            isLogin = "login".equalsIgnoreCase(request.getNetBankingFlow());
            // closeOnFail is true unless the flow is a net-banking login, and the failure paths
            // pass it on to PaymentUtils. When request is null, all three flags keep their
            // inherited values.
            closeOnFail = !isNetBanking || !isLogin;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These views belong to the destroyed view hierarchy while the fragment itself may live
        // on, so the references are dropped here.
        balanceView = null;
        headerLayout = null;
    }

    @Override
    public Object handleEvent(int eventType, Object data) {
        // Event 1258 only records that a callback arrived and is consumed with a null reply. Every
        // other event goes to the base class.
        if (eventType == 1258) {
            callbackReceived = true;
            return null;
        }

        return super.handleEvent(eventType, data);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int type, Object result) {
        // With a non-null result and an attached activity, results is an ArrayList laid out as
        // [url or null, post-redirect flag as text, request body when that flag is true]. Types
        // 1001, 2003, 1100 and 8000 are handled in this branch, and any other type goes to the
        // base class at its end. A null result, or a detached fragment, goes to the switch below
        // instead.
        if (result != null && getActivity() != null) {
            ArrayList results = (ArrayList) result;
            String url = null, requestBody = "";
            boolean postRedirect = false;
            if (type == 1001) {
                if (!results.isEmpty()) {
                    if (results.get(0) != null) {
                        url = results.get(0).toString();
                    }
                    // A non-empty list must hold at least two entries, and three when the flag is
                    // true, because these indexes are read without a size check.
                    postRedirect = Boolean.parseBoolean(results.get(1).toString());
                    if (postRedirect) {
                        requestBody = results.get(2).toString();
                    }
                }
                // A usable URL finishes through completePayment with type 1001, so it is reported
                // there as FAILED. Without a URL the flow ends through showBalanceError(true),
                // reported with source BANK.
                if (PaymentUtils.isNotBlankValue(url)) {
                    completePayment(type, postRedirect, url, requestBody);
                } else {
                    showBalanceError(true);
                }
                return;
            } else if (type == 2003 || type == 1100) {

                // Type 1100 is reported as ACCOUNT_FLAGGED and type 2003 as PHONE_HASH_MISMATCH,
                // each with its own label.
                StatusCode sc = StatusCode.ACCOUNT_FLAGGED;
                String label = getActivity().getString(R.string.mk_2fa_account_flagged);
                if (type == 2003) {
                    sc = StatusCode.PHONE_HASH_MISMATCH;
                    label = getActivity().getString(R.string.mk_2fa_phone_hash_mismatch);
                }

                ResultEntry result2 = PaymentUtils.createBankAuthResult(isNetBanking,
                        isLogin, sc,
                        label);

                if (!results.isEmpty()) {
                    url = results.get(0) != null ?
                            results.get(0).toString() : null;
                    postRedirect = Boolean.parseBoolean(results.get(1)
                            .toString());
                    requestBody = !postRedirect ? ""
                            : results.get(2)
                            .toString();
                } else {
                    postRedirect = false;
                }

                // True when the current screen is AUTH_SCREEN. This is separate from the isLogin
                // field, which comes from the request's net-banking flow.
                boolean islogin = "AUTH_SCREEN".equals(screen);

                // For 2003, or for either code on the auth screen, the saved bank entry is deleted
                // first. Otherwise prefs go through PaymentUtils.clearPrefsKeepingServer. In both
                // cases handleFailure then redirects to url if one is present, or posts result2 to
                // the callback.
                if (type == 2003 || islogin) {
                    handleFailureAndRemove(type, url, postRedirect, requestBody, "BANK",
                            result2);
                } else {
                    handleBankFailure(type, url, postRedirect, requestBody, "BANK",
                            result2);
                }
                return;
            } else if (type == 8000) {
                // The optional first entry is an error code appended to the message, so code 42
                // gives the retry text followed by (Error Code: 42). A null or blank entry adds
                // nothing.
                String msg = getString(R.string.mk_2fa_failed_retry);
                if (!results.isEmpty()) {
                    String errorCode = results.get(0) != null ?
                            results.get(0).toString() : "";
                    if (!PaymentUtils.isNullOrBlank(errorCode)) {
                        msg += " (Error Code: " + errorCode + ")";
                    }
                }
                PaymentUtils.logByLevel(Log.ERROR,
                        "Payment Error",
                        msg);
                ResultEntry result2 = PaymentUtils.createBankAuthDisabledResult(isNetBanking,
                        isLogin,
                        StatusCode.UNKNOWN_ERROR,
                        msg);
                // The failure is posted to the request's callback URL first. The session is then
                // finished with code 6512 and source BANK.
                PaymentUtils.redirectWithResult(request.getCallbackUrl(),
                        result2, request.usesPostMessage(), request.getFrameId());
                CallbackHolder.getInstance().finishWithDetails(getActivity(), globalSessionId, "FAILED",
                        null, "BANK",
                        6512,
                        getString(R.string.mk_2fa_payment_failed));
                return;
            }
            super.onResult(type, result);
            return;
        }
        // In this case the type alone selects the outcome. screen must already have been set by
        // bindView, because equalsIgnoreCase on a null screen throws NullPointerException.
        boolean islogin = screen.equalsIgnoreCase("AUTH_SCREEN");
        switch (type) {
            // Cases 2506, 2524, 2515 and 2516 build a BANK_AUTH entry directly rather than through
            // the net-banking/login helpers. They pass false, true for the two flags, so they end
            // the same way in every flow.
            case 2506: {
                ResultEntry resultEntry = new ResultEntry(AuthType.BANK_AUTH, StatusCode.SETUP_CODE_TIMEOUT,
                        getString(R.string.mk_2fa_set_up_code_timeout));
                PaymentUtils.finishWithResult(getActivity(), prefs,
                        globalSessionId, request,
                        resultEntry,
                        false,
                        true,
                        "FAILED",
                        "SERVER",
                        6514,
                        resultEntry.getLabel());
                break;
            }
            // Reports status TIMEOUT with code 6002 rather than FAILED. It passes true where
            // handleFailure and showBalanceError pass closeOnFail.
            case 2520: {
                ResultEntry result2 = PaymentUtils.createBankAuthDisabledResult(isNetBanking,
                        isLogin,
                        StatusCode.PAYMENT_TIMEOUT,
                        getString(R.string.mk_2fa_payment_timeout));
                PaymentUtils.redirectWithResult(request.getCallbackUrl(),
                        result2, request.usesPostMessage(), request.getFrameId());
                PaymentUtils.finishWithAnalytics(getActivity(), globalSessionId,
                        true, "TIMEOUT", "SERVER", 6002,
                        getString(R.string.mk_2fa_payment_timeout));
                break;
            }
            case 2524: {
                ResultEntry resultEntry = new ResultEntry(AuthType.BANK_AUTH, StatusCode.VERIFICATION_ATTEMPTS_EXCEEDED,
                        getString(R.string.mk_2fa_verification_exceeded));
                PaymentUtils.finishWithResult(getActivity(), prefs,
                        globalSessionId, request,
                        resultEntry,
                        false,
                        true,
                        "FAILED", "SERVER",
                        6521,
                        getString(R.string.mk_2fa_payment_failed));
                break;
            }
            // 2508 and 2509 use the screen-derived islogin both as a flag and through canRetry. On
            // the auth screen of a net-banking login, the second flag is therefore false.
            case 2508: {
                ResultEntry result2 = PaymentUtils.createBankAuthResult(isNetBanking,
                        isLogin,
                        StatusCode.UNVERIFIED_CUSTOMER, getString(R.string.mk_2fa_unverified_customer));
                PaymentUtils.finishWithResult(getActivity(), prefs, globalSessionId,
                        request, result2, islogin,
                        canRetry(islogin),
                        "FAILED",
                        "SERVER",
                        6510,
                        getString(R.string.mk_2fa_payment_failed));
                break;
            }
            case 2509: {
                ResultEntry result2 = PaymentUtils.createBankAuthResult(isNetBanking,
                        isLogin,
                        StatusCode.PUBLIC_KEY_EXPIRED, getString(R.string.mk_2fa_public_key_expired));
                PaymentUtils.finishWithResult(getActivity(), prefs, globalSessionId,
                        request, result2,
                        islogin,
                        canRetry(islogin),
                        "FAILED",
                        "SERVER",
                        6511,
                        getString(R.string.mk_2fa_payment_failed));
                break;
            }
            // 2500 and 2511 share one outcome, but they go through handleNetBankingResult rather
            // than finishWithResult.
            case 2500:
            case 2511: {
                ResultEntry result2 = PaymentUtils.createBankAuthResult(isNetBanking,
                        isLogin,
                        StatusCode.CUSTOMER_DEACTIVATED,
                        getString(R.string.mk_2fa_err_2511_01));
                PaymentUtils.handleNetBankingResult(getActivity(),
                        prefs,
                        globalSessionId, request, result2, islogin, canRetry(islogin), "FAILED", "SERVER",
                        6509,
                        getString(R.string.mk_2fa_payment_failed));
                break;
            }
            case 2512: {
                ResultEntry result2 = PaymentUtils.createBankAuthDisabledResult(isNetBanking,
                        isLogin,
                        StatusCode.PAYMENT_TIMESTAMP_OLD,
                        getString(R.string.mk_2fa_timestamp_old));
                PaymentUtils.redirectWithResult(request.getCallbackUrl(),
                        result2, request.usesPostMessage(), request.getFrameId());
                CallbackHolder.getInstance().finishWithDetails(getActivity(), globalSessionId, "FAILED",
                        null, "SERVER",
                        6513,
                        getString(R.string.mk_2fa_payment_failed));
                break;
            }
            case 2515: {
                ResultEntry resultEntry = new ResultEntry(AuthType.BANK_AUTH, StatusCode.OTP_EXCEEDED,
                        getString(R.string.mk_2fa_otp_exceeded));
                PaymentUtils.finishWithResult(getActivity(), prefs, globalSessionId, request,
                        resultEntry, false, true, "FAILED", "SERVER",
                        6515, resultEntry.getLabel());
                break;
            }
            case 2516: {
                ResultEntry resultEntry = new ResultEntry(AuthType.BANK_AUTH, StatusCode.RESEND_EXCEEDED,
                        getString(R.string.mk_2fa_resend_exceeded));
                PaymentUtils.finishWithResult(getActivity(), prefs, globalSessionId, request,
                        resultEntry, false, true, "FAILED", "SERVER",
                        6516, getString(R.string.mk_2fa_payment_failed));
                break;
            }
            // No URL is passed, so handleFailure always takes its callback path and finishes with
            // code 6520 under source SERVER.
            case 2600: {
                handleFailure(-1, null, false, null, "SERVER",
                        PaymentUtils.createBankAuthResult(isNetBanking, isLogin,
                                StatusCode.UNKNOWN_ERROR,
                                getString(R.string.mk_2fa_internal_server_error)));
                break;
            }
            case 2601:
            case 2602: {
                // Nothing happens without a request. Both codes report ACCOUNT_RESET and close
                // according to closeOnFail; only 2602 goes through handleNetBankingResult.
                if (request == null) break;
                ResultEntry result2 = PaymentUtils.createBankAuthResult(isNetBanking,
                        isLogin,
                        StatusCode.ACCOUNT_RESET,
                        getString(R.string.mk_2fa_err_2511_01));
                if (type == 2602) {
                    PaymentUtils.handleNetBankingResult(getActivity(), prefs, globalSessionId, request,
                            result2, false,
                            closeOnFail,
                            "FAILED",
                            "SERVER",
                            6509,
                            getString(R.string.mk_2fa_payment_failed));
                } else {
                    PaymentUtils.finishWithResult(getActivity(), prefs, globalSessionId, request, result2,
                            false,
                            closeOnFail,
                            "FAILED",
                            "SERVER",
                            6509,
                            getString(R.string.mk_2fa_payment_failed));
                }
                break;
            }
            case 8001: {
                ResultEntry result2 = PaymentUtils.createBankAuthResult(isNetBanking,
                        isLogin,
                        StatusCode.BIOMETRICS_UNAVAILABLE,
                        getString(R.string.mk_2fa_biometric_un_avail));
                // Session preferences are cleared before the result is posted. A login flow then
                // only finishes the activity, without reporting details to CallbackHolder.
                PaymentUtils.clearSessionPrefs(prefs);
                PaymentUtils.redirectWithResult(request.getCallbackUrl(),
                        result2, request.usesPostMessage(), request.getFrameId());
                if (!isLogin) {
                    CallbackHolder.getInstance().finishWithDetails(getActivity(), globalSessionId, "FAILED",
                            null, "SDK",
                            5009,
                            getString(R.string.mk_2fa_biometric_un_avail));
                } else {
                    requireActivity().finish();
                }
                break;
            }
            case 8002:
            case 8004: {
                ResultEntry result2 = PaymentUtils.createBankAuthDisabledResult(isNetBanking,
                        isLogin,
                        StatusCode.BIOMETRICS_UNAVAILABLE,
                        getString(R.string.mk_2fa_biometric_un_avail));
                PaymentUtils.redirectWithResult(request.getCallbackUrl(),
                        result2, request.usesPostMessage(), request.getFrameId());
                CallbackHolder.getInstance().finishWithDetails(getActivity(), globalSessionId, "FAILED", null, "SDK",
                        5010, getString(R.string.mk_2fa_biometric_error));
                break;
            }
            // Unlike the other cases, 8003 passes true, false and null/-1 reporting details
            // instead of FAILED and a code.
            case 8003: {
                ResultEntry result2 = PaymentUtils.createBankAuthResult(isNetBanking,
                        isLogin,
                        StatusCode.BIOMETRICS_MODIFIED,
                        getString(R.string.mk_2fa_biometric_modified));
                PaymentUtils.finishWithResult(getActivity(), prefs, globalSessionId, request,
                        result2, true, false, null, null, -1, null);
                break;
            }
            default:
                super.onResult(type, result);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When ButtonStateHelper.isActive returns true, any running lockout ends and the pending
        // release message is removed. This means no release message arrives after the stop.
        if (ButtonStateHelper.isActive(requireActivity())) {
            lockedOut = false;
            handler.removeMessages(1111);
        }
    }

    /**
     * Turns a redirect response map into the next step. A missing code counts as 0 and a missing
     * load_redirect_url as true. Card payments with loading off finish as SUCCESS. Codes 1001,
     * 2003 and 1100 show a dialog that carries the four-entry list to dialogCallback. For other
     * codes, a blank URL shows a retry dialog, a URL with custom_msg shows that message and
     * completes when the dialog is dismissed, and a URL alone completes at once. For example, code
     * 0 with a non-blank redirect_url and no custom_msg goes straight to completePayment, which
     * reports SUCCESS.
     */
    public void onRedirect(Map redirectData, String tag) {
        if (redirectData != null) {
            String redirectUrl = (String) redirectData.get("redirect_url");
            // The value is text: anything other than true (in any case), including a missing key,
            // parses as false.
            boolean isPostRedirect = Boolean.parseBoolean((String) redirectData.get("is_post_redirect_url"));
            int paymentFinishCode = 0;
            if (redirectData.containsKey("code")) {
                String code = ((String) redirectData.get("code"));
                if (PaymentUtils.isNotBlankValue(code)) {
                    paymentFinishCode = Integer.parseInt(code);
                }
            }
            // Only an explicit value can turn loading off; a missing key means the URL is loaded.
            boolean loadRedirectUrl = redirectData.get("load_redirect_url") != null
                    ? Boolean.parseBoolean((String) redirectData.get("load_redirect_url")) : true;

            // The session id is saved as the previous one only for a code-0 response that either
            // has a URL or will not load one.
            if (paymentFinishCode == 0 && (PaymentUtils.isNotBlankValue(redirectUrl) || !loadRedirectUrl)) {
                prefs.putString("drabedor2fa_pref_mk_prev_globalsessionid", globalSessionId);
            }

            Log.i(tag, "Loading redirectURL:" + redirectUrl);

            // For CREDIT or DEBIT payments that skip loading, success is reported directly with
            // auth_id and the request's reference id, and no URL is opened.
            if ((request.getPaymentMode() == PaymentMode.CREDIT ||
                    request.getPaymentMode() == PaymentMode.DEBIT) &&
                    !loadRedirectUrl) {
                String authId = (String) redirectData.get("auth_id");
                ResultEntry resultEntry = new ResultEntry(AuthType.DRABEDOR_AUTH, authId, request.getReferenceId());
                PaymentUtils.redirectWithResult(request.getCallbackUrl(), resultEntry, request.usesPostMessage(), request.getFrameId());
                CallbackHolder.getInstance().finishWithDetails(getActivity(), globalSessionId, "SUCCESS", paymentType, null, 0, null);
                return;
            }
            // Order matters: the dialog callback receives the code at index 0, then the URL, the
            // post flag and the request body.
            ArrayList<Object> value = new ArrayList<>();
            value.add(paymentFinishCode);
            value.add(redirectUrl);
            value.add(isPostRedirect);
            value.add(redirectData.get("request_body"));

            String msg;
            if (paymentFinishCode == 1001) {
                msg = getString(R.string.mk_2fa_err_bank_1001);
                DialogHelper.showDialog(getActivity(),
                        null,
                        msg,
                        dialogCallback,
                        true,
                        value);
            } else {
                if (paymentFinishCode == 2003 || paymentFinishCode == 1100) {
                    if (paymentFinishCode == 2003) {
                        msg = getString(R.string.mk_2fa_err_2003);
                    } else {
                        msg = getString(R.string.mk_2fa_err_1100);
                    }
                    DialogHelper.showDialog(getActivity(),
                            null,
                            msg,
                            dialogCallback,
                            true,
                            value);
                } else {
                    String errorMsg = (String) redirectData.get("custom_msg");
                    // When custom_msg is present, it replaces the default retry text.
                    if (PaymentUtils.isNullOrBlank(redirectUrl)) {
                        msg = getString(R.string.mk_2fa_failed_retry);
                        if (PaymentUtils.isNotBlankValue(errorMsg)) {
                            msg = errorMsg;
                        }

                        ArrayList<Object> value2 = new ArrayList<>();
                        value2.add(8000);
                        value2.add(paymentFinishCode);
                        DialogHelper.showDialog(getActivity(),
                                null,
                                msg,
                                dialogCallback,
                                true,
                                value2);
                    } else {
                        if (PaymentUtils.isNotBlankValue(errorMsg)) {
                            msg = errorMsg;
                            // Copied into an effectively final local, since paymentFinishCode is
                            // reassigned and so cannot be captured by the anonymous callback. On
                            // dismissal, the callback completes with the same values as the direct
                            // path below.
                            int resultCode = paymentFinishCode;
                            DialogHelper.showDialog(getActivity(),
                                    null,
                                    msg,
                                    new DialogCallback() {
                                        @Override
                                        public void onDialogResult(int position, Object value) {
                                            notifyResult(NetBankingAuthFragment.this, resultCode, isPostRedirect, redirectUrl,
                                                    (String) redirectData.get("request_body"));
                                        }
                                    },
                                    true,
                                    null);

                        } else {
                            completePayment(paymentFinishCode, isPostRedirect, redirectUrl,
                                    (String) redirectData.get("request_body"));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false only after showing the low-balance dialog. That happens only when the balance
     * currency equals the request currency, the balance is above zero but below the amount, and
     * the flow is a net-banking login that is not a redirect flow. For example, an amount of
     * 250000 with exponent 2 is 2500.00, so a balance of 1500.75 blocks the payment. A balance of
     * 0 (not loaded) or a different currency lets it proceed.
     */
    public boolean validateBalance() {
        if (currency == request.getCurrency()) {
            double amount = request.getAmount() / Math.pow(10, request.getCurrencyExponent());
            if (this.balanceAmount > 0 && this.balanceAmount < amount) {
                if (isNetBanking && !isRedirectFlow && isLogin) {
                    DialogHelper.showDialog(getActivity(),
                            null,
                            getString(R.string.mk_2fa_less_bal_change_account),
                            new DialogCallback() {
                                @Override
                                public void onDialogResult(int position, Object value) {
                                    // On dismissal the state is reset and the flow ends as a
                                    // balance failure with source SDK, because false is passed.
                                    NetBankingAuthFragment.this.resetState();
                                    NetBankingAuthFragment.this.showBalanceError(false);
                                }
                            },
                            true,
                            false);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Ignored codes return without a dialog. While lockedOut is set, only the lockout message is
     * shown and no event is logged. Otherwise each code maps to a reason tag logged as
     * BIOMETRIC_FAILED_EVENT_reason_code, so code 7 logs BIOMETRIC_FAILED_EVENT_LOCKOUT_7. Codes 7
     * and 9 set a message that is shown with no callback; every other code shows the unavailable
     * dialog with dialogCallback.
     */
    public void onBiometricError(int error) {

        // errors to ignore: user canceled, negative button, canceled, timeout
        if (error == 10 || error == 13 || error == 5 || error == 3) {
            return;
        }

        String msg;
        if (lockedOut) {
            msg = getString(R.string.mk_2fa_bm_lockout_err);
        } else {
            msg = null;
            String reason;
            switch (error) {
                case 1:
                    reason = "HW_UNAVAIL";
                    break;
                case 2:
                    reason = "UNABLE_TO_PROC";
                    break;
                case 4:
                    reason = "UNABLE_NO_SPACE";
                    break;
                case 14:
                    reason = "NO_DEV_CRED";
                    break;
                case 7:
                    // temporary lockout, released after 30 seconds
                    lockedOut = true;
                    msg = getString(R.string.mk_2fa_bm_only_generic_err1);
                    // The delayed message reaches lockoutCallback, which clears lockedOut; onStop
                    // may remove the message before then.
                    handler.sendEmptyMessageDelayed(1111, 30000L);
                    reason = "LOCKOUT";
                    break;
                case 8:
                    reason = "VENDOR";
                    break;
                case 9:
                    msg = getString(R.string.mk_2fa_bm_only_generic_err2);
                    reason = "LOCKOUT_PERMANENT";
                    break;
                case 11:
                    reason = "NO_BM";
                    break;
                case 12:
                    reason = "HW_NOT_PRESENT";
                    break;
                default:
                    reason = "UNKNOWN";
                    break;
            }

            logEvent("BIOMETRIC_FAILED_EVENT_" + reason +
                    "_" + error);
        }

        if (PaymentUtils.isNotBlankValue(msg)) {
            DialogHelper.showDialog(getActivity(),
                    null,
                    msg,
                    null,
                    true,
                    null);
        } else {
            // The dialog value 8004 is one of the codes onResult handles, together with 8002.
            DialogHelper.showDialog(getActivity(),
                    null,
                    getString(R.string.mk_2fa_bm_unavailable),
                    dialogCallback,
                    true,
                    8004);
        }
    }

    /**
     * Stores screen for later checks in onResult and getErrorMessage, reports the ENTRY event and
     * then fills the header. The close button reads this.screen when clicked, not this argument,
     * so a later bindView call changes what it reports. Views that depend on the request are
     * filled only when request is non-null, while bindBaseViews runs in either case. btnClose must
     * exist in the layout, whereas imgLock and txttitlepay are optional.
     */
    public void bindView(View view, String screen, String sdkEvent) {
        this.screen = screen;
        CallbackHolder.getInstance().reportEvent(globalSessionId, sdkEvent,
                "ENTRY");

        // setup secured label
        AppCompatImageButton lockView = view.findViewById(R.id.imgLock);

        if (lockView != null) {
            TooltipCompat.setTooltipText(lockView, getString(R.string.mk_2fa_lbl_ptr_bank,
                    request.getSessionInfo().getName()));
            lockView.setVisibility(View.VISIBLE);
            loadImage(lockView, "mk_lock.png", 0);
        }

        TextView title = view.findViewById(R.id.txttitlepay);
        if (title != null) {
            title.setText(getString(R.string.mk_2fa_toolbar_title1));
        }

        Button btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(v -> {
            if (null != callback) {
                callback.invoke(1256,
                        new String[]{NetBankingAuthFragment.this.screen, "SCREEN_CLOSED_EVENT"});
            }
        });

        if (request != null) {
            ConstraintLayout headerView = view.findViewById(R.id.headerLayout);
            headerView.setVisibility(View.VISIBLE);

            ImageView imgBank = view.findViewById(R.id.imgBank);
            String imgName = request.getBankCode().name().toLowerCase();
            // Bank logo names come from the lowercased bank code. Test banks drop every digit run,
            // so test_bank12 becomes test_bank, and the federal bank uses its name with _1
            // appended.
            if (imgName.startsWith("test_bank")) {
                imgName = imgName.replaceAll("[0-9]+", "");
            } else if (BankCode.THE_FEDERAL_BANK_LTD.name().toLowerCase().equals(imgName)) {
                imgName = imgName + "_1";
            }

            loadImage(imgBank, imgName, 1);

            ImageView imgCard = view.findViewById(R.id.imgCard);

            ConstraintLayout.LayoutParams params;
            params = (ConstraintLayout.LayoutParams) imgBank.getLayoutParams();

            // Net banking shows only the bank logo, centred by the 0.5 bias below. Card flows also
            // show the scheme logo, for example card_scheme_3 for scheme 3, with the bank logo
            // given a left margin and start-aligned at bias 0.
            if (isNetBanking) {
                params.leftMargin = 0;
                imgCard.setVisibility(View.GONE);
            } else {
                params.leftMargin = (int) getResources().getDimension(R.dimen.mk_2fa_margin_10);
                imgCard.setVisibility(View.VISIBLE);
                loadImage(imgCard, String.format(Locale.getDefault(), "card_scheme_%d", request.getCardScheme()), 1);
            }

            imgBank.requestLayout();

            // The ConstraintSet copies the header's current constraints, changes one bias, and
            // applyTo writes the whole set back to the header.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(headerView);
            constraintSet.setHorizontalBias(imgBank.getId(), isNetBanking ? 0.5f : 0f);
            constraintSet.applyTo(headerView);

            Barrier logoDividerBarrier = headerView.findViewById(R.id.logoDividerBarrier);
            logoDividerBarrier.setReferencedIds(new int[]{imgBank.getId(), imgCard.getId()});

            headerView.requestLayout();

            TextView payTo = view.findViewById(R.id.txtPayTo);
            String payToValue = request.getMerchantName();
            // Falls back to the stored merchant name, and to a single space when none is stored.
            payTo.setText(PaymentUtils.isNullOrBlank(payToValue) ? prefs.getString("drabedor2fa_merchant_name", " ") : payToValue);

            TextView txtAmount = view.findViewById(R.id.txtAmount);
            txtAmount.setText(formatAmount(request.getAmount(), request.getCurrencyExponent(), request.getCurrency(), true));

            TextView lblAccNo = view.findViewById(R.id.lblAccNo);

            accountNumberView = view.findViewById(R.id.txtAccNo);
            accountNumberView.setText(request.getAccountNumber());
            lblAccNo.setText(getText(isNetBanking ? R.string.mk_2fa_acc_title : R.string.mk_2fa_card_title));

            balanceGroup = view.findViewById(R.id.balanceGroup);
            balanceView = view.findViewById(R.id.txtBalance);
            // Holds a single space until onBalanceLoaded sets the real figure; the row itself is
            // shown only for net banking.
            balanceView.setText(" ");
            balanceGroup.setVisibility(isNetBanking ? View.VISIBLE : View.GONE);

            questionView = view.findViewById(R.id.lblQuest);
            questionView.setText(getString(R.string.mk_2fa_lbl_ptr_bank, request.getSessionInfo().getName()));
            questionView.setVisibility(View.VISIBLE);
        }

        bindBaseViews(view);
    }

    /**
     * Clears preferences through clearPrefsKeepingServer, then fails exactly as handleFailure
     * does.
     */
    public final void handleBankFailure(int type, String url,
                                        boolean postRedirect,
                                        String requestBody, String source,
                                        ResultEntry result) {
        PaymentUtils.clearPrefsKeepingServer(prefs);
        handleFailure(type, url, postRedirect, requestBody, source, result);
    }

    /**
     * Deletes this bank's saved net-banking entry, then fails as handleFailure does. onResult uses
     * this for 2003 and for auth-screen failures.
     */
    public final void handleFailureAndRemove(int type, String url, boolean postRedirect,
                                             String requestBody, String source,
                                             ResultEntry result) {
        removeSavedBank(prefs, request.getBankCode());
        handleFailure(type, url, postRedirect, requestBody, source, result);
    }

    /**
     * Chooses the dialog for an error code; for -1, or when the fragment is detached, nothing is
     * shown. Each dialog passes the code as its value to dialogCallback. 2508 and 2509 use
     * getErrorMessage, 2600 picks the generic text by isLogin, and any other code goes to
     * showErrorDialog.
     */
    public void handleError(int type) {
        if (type != -1 && getActivity() != null) {
            if (type == 2512) {
                DialogHelper.showDialog(getActivity(),
                        null,
                        getString(R.string.mk_2fa_failed_retry),
                        dialogCallback,
                        true,
                        type);
            } else if (type == 2520) {
                DialogHelper.showDialog(getActivity(),
                        null,
                        getString(R.string.mk_2fa_err_2520),
                        dialogCallback,
                        true,
                        type);
            } else if (type == 2509 ||
                    type == 2508) {
                DialogHelper.showDialog(getActivity(),
                        getString(R.string.mk_2fa_error_title),
                        getErrorMessage(),
                        dialogCallback,
                        true,
                        type);

            } else if (type == 2600) {
                DialogHelper.showDialog(getActivity(),
                        getString(R.string.mk_2fa_error_title),
                        getString(isLogin ? R.string.mk_2fa_err_generic_1 : R.string.mk_2fa_err_generic),
                        dialogCallback,
                        true,
                        type);
            } else {
                showErrorDialog(type, isNetBanking);
            }
        }
    }

    /**
     * Uses the generic text unless the screen is AUTH_SCREEN. On that screen a net-banking login
     * gets generic_1, a net-banking non-login keeps the generic text, and a card flow gets
     * generic_2.
     */
    public String getErrorMessage() {
        String message;
        message = getString(R.string.mk_2fa_err_generic);
        if ("AUTH_SCREEN".equalsIgnoreCase(screen)) {
            if (isNetBanking) {
                if (isLogin) {
                    message = getString(R.string.mk_2fa_err_generic_1);
                }
            } else {
                message = getString(R.string.mk_2fa_err_generic_2);
            }
        }
        return message;
    }

    /**
     * For 2511 or 2500 the message comes from getErrorMessage, and for 2601 or 2602 it is the
     * generic text. Any other code shows the title with a null message. The code is passed as the
     * dialog value.
     */
    public void showErrorDialog(int type, boolean errorTypeTwo) {
        if (getActivity() != null) {
            String msg = null;
            if (type == 2511 || type == 2500) {
                msg = getErrorMessage();
            } else if (type == 2601 ||
                    type == 2602) {
                msg = getString(R.string.mk_2fa_err_generic);
            }
            DialogHelper.showDialog(getActivity(),
                    getString(R.string.mk_2fa_error_title),
                    msg,
                    dialogCallback,
                    true,
                    type);
        } else {
            DialogHelper.showDialog(getActivity(),
                    getString(R.string.mk_2fa_error_title),
                    getActivity().getString(R.string.mk_2fa_try_again),
                    dialogCallback,
                    true,
                    1);
        }
    }

    /**
     * Always reports code 2. Returns true only when it has ended the flow because prefs, request
     * or transactionId is missing.
     */
    public boolean failPayment() {
        CallbackHolder.getInstance().reportCode(globalSessionId,
                2);
        if (prefs == null || request == null ||
                PaymentUtils.isNullOrBlank(transactionId)) {
            ResultEntry resultEntry = PaymentUtils.createBankAuthDisabledResult(isNetBanking,
                    isLogin,
                    StatusCode.UNKNOWN_ERROR,
                    getString(R.string.mk_2fa_failed_retry));
            // Without a request there is no callback URL, so only CallbackHolder is told; the flow
            // still finishes with code 6502.
            if (request != null) {
                PaymentUtils.redirectWithResult(request.getCallbackUrl(), resultEntry, request.usesPostMessage(), request.getFrameId());
            }
            CallbackHolder.getInstance().finishWithDetails(getActivity(), globalSessionId, "FAILED",
                    null, "SDK",
                    6502,
                    getString(R.string.mk_2fa_payment_failed));
            return true;
        }
        return false;
    }

    /**
     * Without a redirect URL, the result goes to the request's callback and the session finishes
     * as FAILED with code 6520, closing according to closeOnFail. With a URL, the flow continues
     * through completePayment, where any non-zero type reports FAILED with code 6519.
     */
    public final void handleFailure(int type, String redirectUrl, boolean isPostRedirect, String requestBody, String source,
                                    ResultEntry drabedorResult) {
        if (PaymentUtils.isNullOrBlank(redirectUrl)) {
            PaymentUtils.redirectWithResult(request.getCallbackUrl(), drabedorResult, request.usesPostMessage(), request.getFrameId());
            PaymentUtils.finishWithAnalytics(getActivity(), globalSessionId,
                    closeOnFail, "FAILED", source,
                    6520,
                    getString(R.string.mk_2fa_payment_failed));
        } else {
            completePayment(type, isPostRedirect, redirectUrl, requestBody);
        }
    }

    /**
     * A login flow reports the CA_ variant of the status and only finishes the activity. Other
     * flows also report FAILED with code 6518, with source BANK when redirectingMode is true and
     * SDK otherwise. onResult passes true, and the validateBalance dialog passes false.
     */
    public void showBalanceError(boolean redirectingMode) {
        StatusCode statusCode = StatusCode.NOT_ENOUGH_BALANCE;
        String msg = getString(R.string.mk_2fa_not_enough_balance);
        if (isLogin) {
            statusCode = StatusCode.CA_NOT_ENOUGH_BALANCE;
            msg = getString(R.string.mk_2fa_ca_not_enough_balance);
        }
        ResultEntry result = PaymentUtils.createBankAuthResult(isNetBanking,
                isLogin,
                statusCode,
                msg);
        PaymentUtils.redirectWithResult(request.getCallbackUrl(),
                result, request.usesPostMessage(), request.getFrameId());
        if (!isLogin) {
            PaymentUtils.finishWithAnalytics(getActivity(), globalSessionId, closeOnFail, "FAILED",
                    redirectingMode ? "BANK" : "SDK",
                    6518,
                    msg);
        } else {
            requireActivity().finish();
        }
    }

    /**
     * A POST redirect carries requestBody through handleRedirect; any other redirect opens the URL
     * directly. Type 0 is the only success and reports paymentType, while every other type reports
     * FAILED with code 6519. The flag after the message is 1 when the request does not use
     * postMessage, and 0 otherwise.
     */
    public final void completePayment(int type, boolean postRedirect, String url, String requestBody) {
        if (postRedirect) {
            PaymentUtils.handleRedirect(url, requestBody, request.usesPostMessage(),
                    request.getFrameId());
        } else {
            PaymentUtils.redirectUrl(url, request.usesPostMessage(), request.getFrameId());
        }
        boolean trapMode = !request.usesPostMessage();
        if (type == 0) {
            CallbackHolder.getInstance().finishWithFlags(getActivity(), globalSessionId,
                    "SUCCESS", paymentType, null,
                    0,
                    null, trapMode ? 1 : 0, false, true);
        } else {
            CallbackHolder.getInstance().finishWithFlags(getActivity(), globalSessionId,
                    "FAILED", null, "BANK",
                    6519,
                    getString(R.string.mk_2fa_payment_failed), trapMode ? 1 : 0, false, true);
        }
    }

}
