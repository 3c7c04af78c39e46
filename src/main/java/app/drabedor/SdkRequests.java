/*
 * Builds the JSON bodies the SDK sends for sessions, events, transactions and net banking, and
 * decodes the encrypted server responses. The builders share the device, session, transaction and
 * fingerprint helpers and the customer, order, merchant and entity converters. They also read two
 * values cached in static fields: the app package name, and a JSON string of app version details
 * merged with hybrid SDK details from SecurePrefs. Builders log a JSONException and return
 * whatever was filled so far. parseResponse accepts a response only when its header request id
 * matches the callback's, decrypts the body with the callback's key and iv, and reports through
 * the callback's result code and onResponse or onError.
 */
package app.drabedor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import model.CustomerInfo;
import model.MerchantInfo;
import model.OrderInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SdkRequests {
    public static final String logTag = SdkRequests.class
            .getSimpleName() + "-Acme";
    /**
     * Package name cache; once it is non-blank, it is returned without another lookup for as long
     * as the class is loaded.
     */
    public static String appUniqueIdentifier;
    /**
     * JSON text built by loadSdkVersionInfo. While it holds a non-blank value, later changes to
     * the hybrid details in prefs are not picked up.
     */
    public static String sdkVersionInfo;


    // 0 for state 11, or for states 10 and 12 when no value is given; 1 otherwise
    public static int getStatusCode(int appState, String errorCode) {
        // && binds tighter than ||, so the blank check applies only to states 10 and 12. State 10
        // with "E7" gives 1, state 12 with a blank code gives 0, and state 11 gives 0 whatever the
        // code is.
        if (appState == 11 ||
                (appState == 10 || appState == 12) && PaymentUtils.isNullOrBlank(errorCode))
            return 0;
        return 1;
    }

    public static String pickValue(int who, String ifMine, String ifOther) {
        // who 0 picks ifOther and 1 picks ifMine; any other value, such as 2 or -1, yields null.
        if (who == 0)
            return ifOther;
        if (who == 1)
            return ifMine;
        return null;
    }

    public static String getAppUniqueIdentifier(Context context) {
        // A blank lookup result is not kept as final, so the next call tries again.
        if (PaymentUtils.isNullOrBlank(appUniqueIdentifier))
            appUniqueIdentifier = PaymentUtils.getAppPackageName(context.getApplicationContext());

        return appUniqueIdentifier;
    }

    public static String getMerchantAppVersion(Context context, SecurePrefs prefs) {
        // If loading fails, the field stays as it was and the next call retries, so a caller can
        // receive null.
        if (PaymentUtils.isNullOrBlank(sdkVersionInfo))
            loadSdkVersionInfo(context, prefs);
        return sdkVersionInfo;
    }

    public static ArrayList toList(JSONArray jsonArray, Class listClazz) throws JSONException {
        // Copies the array in order and drops JSON nulls. Every other element is cast to
        // listClazz, so a value of another type, such as a string when Integer is asked, throws
        // ClassCastException, which JSONException handlers do not catch.
        ArrayList result = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object obj = jsonArray.get(i);
            if (obj != null && !obj.equals(JSONObject.NULL))
                result.add(listClazz.cast(obj));
        }
        return result;
    }

    // Keys are converted with the key class's static valueOf(String)
    public static Map toMap(JSONObject jsonObject, Class keyClazz, Class valueClazz) throws JSONException {
        // Each value must be a JSON array, or getJSONArray throws. Keys with empty arrays are left
        // out, so {"3":[1,2],"4":[]} with Integer keys gives {3=[1, 2]}.
        Map result = new HashMap();
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            final String key = it.next();
            JSONArray keys = jsonObject.getJSONArray(key);
            if (keys.length() > 0) {
                ArrayList keysArray = toList(keys, valueClazz);
                Object root = null;
                try {
                    // A key that valueOf rejects, such as "x" for Integer (the
                    // NumberFormatException arrives wrapped in InvocationTargetException), is
                    // logged. Its list is then stored under the null key, where later failing keys
                    // overwrite it.
                    root = keyClazz.cast(keyClazz.getDeclaredMethod("valueOf", String.class).invoke(null, key));
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException x) {
                    PaymentUtils.logException(logTag, x);
                }
                result.put(root, keysArray);
            }
        }
        return result;
    }

    public static JSONObject buildNetBankingRequest(Activity activity, SecurePrefs prefs, String accountRef, String bankId, String accountAlias, boolean isHeadRequest, String screen, String txnId, String netbankingAcctId, String encryptedPublicKey) {
        JSONObject requestJSON = new JSONObject();
        try {
            // bank_txn_id goes only into non-head requests on screens other than OTP_SCREEN,
            // compared ignoring case. screen is dereferenced only when isHeadRequest is false, so
            // it may be null for head requests.
            if (!isHeadRequest && !screen.equalsIgnoreCase("OTP_SCREEN"))
                requestJSON.put("bank_txn_id", txnId);
            // net_banking_acct_id also needs both a non-blank value and a non-head request.
            if (PaymentUtils.isNotBlankValue(netbankingAcctId) && !isHeadRequest)
                requestJSON.put("net_banking_acct_id", netbankingAcctId);
            requestJSON.put("bank_id", bankId);
            // JSONObject.put with a null value removes the key, so a null from trimOrDefault
            // leaves these fields out rather than writing JSON null.
            requestJSON.put("netbanking_account_ref", PaymentUtils.trimOrDefault(accountRef, null));
            requestJSON.put("netbanking_acct_alias", PaymentUtils.trimOrDefault(accountAlias, null));
            requestJSON.put("merchant_app_version", getMerchantAppVersion(activity, prefs));
            requestJSON.put("txn_public_key", encryptedPublicKey);
        } catch (JSONException e) {
            PaymentUtils.logException(logTag, e);
        }
        return requestJSON;
    }

    public static JSONObject buildSessionJson(Activity activity, SecurePrefs prefs, PaymentRequest paymentRequest, String sessionId, String imgStaticVersion, String imgDynamicVersion) {
        JSONObject sessionJSON = new JSONObject();
        // With no payment request or no activity, the result is an empty object.
        if (paymentRequest != null && activity != null) {
            String resolutionType = PaymentUtils.getDensityBucket(activity);
            try {
                sessionJSON.put("global_session_id", PaymentUtils.trimOrDefault(sessionId, null));
                // session_id is a fresh random UUID on every call, separate from the caller's
                // global session id.
                sessionJSON.put("session_id", UUID.randomUUID().toString());
                sessionJSON.put("order", orderToJson(paymentRequest.getOrderInfo()));
                sessionJSON.put("local_time_stamp", PaymentUtils.getGmtTimestamp());
                sessionJSON.put("merchant_app_id", paymentRequest.getMerchantAppId());
                sessionJSON.put("app_unique_identifier", getAppUniqueIdentifier(activity));
                JSONObject deviceJSON = new JSONObject();
                putDeviceInfo(deviceJSON, activity);
                deviceJSON.put("resolution_type", resolutionType);
                sessionJSON.put("device_info", deviceJSON);
                sessionJSON.put("entity_info", entityToJson(paymentRequest, true));
                sessionJSON.put("partner_merchant_info", merchantToJson(paymentRequest.getPartnerMerchantInfo()));
                JSONObject merchantInected = new JSONObject();
                merchantInected.put("merchant_customer_id", paymentRequest.getMerchantCustomerId());
                // In this body merchant_app_version sits inside merchant_info, while the other
                // builders put it at the top level.
                merchantInected.put("merchant_app_version", getMerchantAppVersion(activity, prefs));
                sessionJSON.put("merchant_info", merchantInected);
                JSONObject imageInfo = new JSONObject();
                imageInfo.put("static_version", imgStaticVersion);
                imageInfo.put("dynamic_version", imgDynamicVersion);
                sessionJSON.put("image_info", imageInfo);
                JSONObject customerInfo = customerToJson(paymentRequest.getCustomerInfo(), true);
                // customer_id is added after conversion, so it appears even when customer info is
                // null and customerToJson returned an empty object. prefs must be non-null here,
                // because a NullPointerException is not caught by the JSONException clause.
                customerInfo.put("customer_id", prefs.getStringOrNull("drabedor2fa_customer_id"));
                sessionJSON.put("global_customer_id", PaymentUtils.trimOrDefault(
                        prefs.getStringOrNull("drabedor2fa_global_customer_id"), null));
                sessionJSON.put("customer_info", customerInfo);
            } catch (JSONException e) {
                PaymentUtils.logException(logTag, e);
            }
        }
        return sessionJSON;
    }

    public static JSONObject buildEventJson(Activity activity, SecurePrefs prefs, PaymentRequest paymentRequest, String sessionId, String mkSessionId, String screen, String event, ConsentMetadata[] fingerprintInfo) {
        // Unlike buildSessionJson, this has no null guard, so activity is needed whenever the
        // cached identifier or version is still blank. Customer info is converted without
        // encrypted_phone, while entity_info keeps the token.
        JSONObject eventJSON = new JSONObject();

        try {
            eventJSON.put("global_session_id", PaymentUtils.trimOrDefault(sessionId, null));
            eventJSON.put("session_id", mkSessionId);
            eventJSON.put("screen", screen);
            eventJSON.put("event", event);
            eventJSON.put("app_unique_identifier", getAppUniqueIdentifier(activity));
            eventJSON.put("merchant_app_version", getMerchantAppVersion(activity, prefs));
            JSONObject deviceJSON = new JSONObject();
            putDeviceInfo(deviceJSON, activity);
            eventJSON.put("device_info", deviceJSON);
            eventJSON.put("local_time_stamp", PaymentUtils.getGmtTimestamp());
            putTransactionInfo(eventJSON, paymentRequest, false);
            eventJSON.put("entity_info", entityToJson(paymentRequest, true));
            putFingerprintInfo(eventJSON, fingerprintInfo);
        } catch (JSONException e) {
            PaymentUtils.logException(logTag, e);
        }
        return eventJSON;
    }

    public static JSONObject buildRequestJson(Activity activity, SecurePrefs prefs,
                                              PaymentRequest paymentRequest,
                                              String sessionId,
                                              String mkSessionId,
                                              String screen,
                                              String event,
                                              ConsentMetadata[] fingerprintInfo,
                                              boolean isTransactionRequest,
                                              boolean isFullRequest) {
        JSONObject transactionJSON = new JSONObject();
        try {
            // putSessionInfo writes entity_info without a token. For transaction requests it is
            // replaced below by a version with the token, since put overwrites the same key.
            putSessionInfo(transactionJSON, activity, prefs, paymentRequest, sessionId, mkSessionId, screen, event, fingerprintInfo, isFullRequest);
            // This literal is repeated as mk_sdk_version in putDeviceInfo.
            transactionJSON.put("sdk_version", "5.0.0");
            transactionJSON.put("local_time_stamp", PaymentUtils.getGmtTimestamp());
            if (isTransactionRequest)
                transactionJSON.put("entity_info", entityToJson(paymentRequest, true));
            transactionJSON.put("global_customer_id", PaymentUtils.trimOrDefault(
                    prefs.getStringOrNull("drabedor2fa_global_customer_id"), null));
        } catch (JSONException e) {
            PaymentUtils.logException(logTag, e);
        }
        return transactionJSON;
    }

    public static JSONObject customerToJson(CustomerInfo customerInfo, boolean isToIncludeEncyPhn) throws JSONException {
        // Returns an empty object, not null, for null customer info, unlike the order, merchant
        // and entity converters. encrypted_phone is included only when the flag is set.
        JSONObject customerInfoJSON = new JSONObject();
        if (customerInfo != null) {
            customerInfoJSON.put("first_name", customerInfo.getFirstName());
            customerInfoJSON.put("last_name", customerInfo.getLastName());
            customerInfoJSON.put("email", customerInfo.getEmail());
            customerInfoJSON.put("phone", customerInfo.getPhone());
            if (isToIncludeEncyPhn)
                customerInfoJSON.put("encrypted_phone", customerInfo.getEncryptedPhone());
            customerInfo.getAdditionalInfo();
        }
        return customerInfoJSON;
    }

    public static JSONObject orderToJson(OrderInfo orderInfo) throws JSONException {
        // A null order returns null, and putting that null drops the order key from the parent
        // object.
        if (orderInfo != null) {
            JSONObject orderJSON = new JSONObject();
            orderJSON.put("order_id", orderInfo.getOrderId());
            orderJSON.put("billing_category", orderInfo.getBillingCategory());
            orderJSON.put("order_details", orderInfo.getOrderDetails());
            return orderJSON;
        }
        return null;
    }

    public static JSONObject merchantToJson(MerchantInfo merchantInfo) throws JSONException {
        if (merchantInfo != null) {
            JSONObject partnerJSON = new JSONObject();
            partnerJSON.put("id", merchantInfo.getId());
            partnerJSON.put("name", merchantInfo.getName());
            partnerJSON.put("transaction_id", merchantInfo.getTransactionId());
            return partnerJSON;
        }
        return null;
    }

    public static JSONObject entityToJson(PaymentRequest paymentRequest, boolean isIncludeToken) throws JSONException {
        // entity_token is added only on request: the session and event builders and transaction
        // requests pass true, while putSessionInfo passes false.
        if (paymentRequest != null) {
            JSONObject entityJSON = new JSONObject();
            entityJSON.put("entity_id", paymentRequest.getEntityId());
            entityJSON.put("entity_type", paymentRequest.getEntityType());
            if (isIncludeToken)
                entityJSON.put("entity_token", paymentRequest.getEntityToken());
            return entityJSON;
        }
        return null;
    }

    public static void parseResponse(final int authState, final String responseStr, final ApiCallback callback) {
        JSONObject jsonObject;
        // Result codes set on the callback are 0 for a Success status, 1 for any other status and
        // 4 for any exception. When the header request id differs from the callback's, no code is
        // set and no callback method runs, so the response is dropped.
        Map<String, Object> parsedResponse = new HashMap<>();
        try {
            jsonObject = new JSONObject(responseStr);
            // sub_header holds a JSON object encoded as a string, so it is parsed a second time. A
            // header that does not parse ends in the catch with code 4.
            JSONObject header = new JSONObject(PaymentUtils.optNonBlankString(jsonObject, "sub_header", null));
            String responseRequestId = PaymentUtils.optNonBlankString(header, "request_id", null);
            if (responseRequestId.equals(callback.getRequestId())) {
                String encryptedBody = PaymentUtils.optNonBlankString(jsonObject, "encrypted_body", null);
                String key = callback.getKey();
                String iv = callback.getIv();
                // The body is decoded as Base64 without line wrapping, then decrypted with the key
                // and iv held by the callback that made the request.
                byte[] encryptedBodyBytes = Base64.decode(encryptedBody, Base64.NO_WRAP);
                String decryptedValue = Crypto.decryptAes(encryptedBodyBytes, key, iv);
                JSONObject decryptedJson = new JSONObject(decryptedValue);
                String status = PaymentUtils.optNonBlankString(decryptedJson, "status", null);
                // The comparison ignores case, so "SUCCESS" also passes; a missing status falls to
                // the error branch.
                if ("Success".equalsIgnoreCase(status)) {
                    callback.setResultCode(0);
                    // authState selects which fields of the response are read
                    switch (authState) {
                        case 1: {
                            String[] requiredKeys = {"mk_accesstoken_reg", "customer_id", "global_customer_id", "merchant_name"};
                            for (String key1 : requiredKeys) {
                                // Each listed key is put with "" as the fallback, so the map holds
                                // all four keys even when the response lacks some.
                                parsedResponse.put(key1, PaymentUtils.optNonBlankString(decryptedJson, key1, ""));
                            }
                            callback.onResponse(parsedResponse);

                            break;
                        }
                        case 2: {
                            String[] requiredKeys = {"private_key_server_fragment", "otp_verified_uid"};
                            for (String key1 : requiredKeys) {
                                parsedResponse.put(key1, PaymentUtils.optNonBlankString(decryptedJson, key1, ""));
                            }
                            callback.onResponse(parsedResponse);

                            break;
                        }
                        case 3: {
                            String[] requiredKeys = {"auth_id", "bank_txn_id", "public_key_exponent",
                                    "redirect_url", "custom_msg", "paypin_key_rotation_completed", "biometric_key_rotation_completed"};
                            for (String key1 : requiredKeys) {
                                parsedResponse.put(key1, PaymentUtils.optNonBlankString(decryptedJson, key1, ""));
                            }
                            JSONObject redirectUrlInfo = decryptedJson.optJSONObject("redirect_url_info");
                            if (redirectUrlInfo != null) {
                                // is_post_redirect_url is stored as the string "true" or "false"
                                // and is true when method_type equals post ignoring case. These
                                // three keys exist only when redirect_url_info is an object.
                                parsedResponse.put("is_post_redirect_url", String.valueOf("post".equalsIgnoreCase(PaymentUtils.optNonBlankString(redirectUrlInfo, "method_type", ""))));
                                parsedResponse.put("content_type", PaymentUtils.optNonBlankString(redirectUrlInfo, "content_type", ""));
                                parsedResponse.put("request_body", PaymentUtils.optNonBlankString(redirectUrlInfo, "request_body", ""));
                            }
                            // Unlike the fields above, this one falls back to null, and the
                            // HashMap still keeps the key.
                            parsedResponse.put("load_redirect_url", PaymentUtils.optNonBlankString(decryptedJson, "load_redirect_url", null));

                            JSONObject resultInfo = decryptedJson.optJSONObject("result_info");
                            if (resultInfo != null) {
                                String transactionStatus = PaymentUtils.optNonBlankString(resultInfo, "code", "");
                                // code and reason are added only for a non-zero result. Code "0"
                                // adds neither, code "17" adds both, and a missing code, read as
                                // "", also adds both.
                                if (!"0".equalsIgnoreCase(transactionStatus)) {
                                    parsedResponse.put("code", transactionStatus);
                                    parsedResponse.put("reason", PaymentUtils.optNonBlankString(resultInfo, "reason", ""));
                                }
                            }
                            callback.onResponse(parsedResponse);
                            break;
                        }
                        case 8: {
                            String[] requiredKeys = {"timestamp", "balance_amount", "account_id", "currency_code", "currency_exponent"};
                            for (String key1 : requiredKeys) {
                                parsedResponse.put(key1, PaymentUtils.optNonBlankString(decryptedJson, key1, ""));
                            }
                            callback.onResponse(parsedResponse);
                            break;
                        }
                        case 11: {
                            // State 11 fills its own map and never uses parsedResponse. Each
                            // section is added only when the response carries it.
                            Map<String, Object> actionResponse = new HashMap<>();
                            JSONObject sdkActionJson = decryptedJson.optJSONObject("sdk_action");
                            if (sdkActionJson != null && !JSONObject.NULL.equals(sdkActionJson)) {
                                Map<String, Object> actionMap = new HashMap<>();
                                // optBoolean yields false for a missing flag, so all seven flags
                                // are present once sdk_action exists.
                                actionMap.put("reset_sdk", sdkActionJson.optBoolean("reset_sdk"));
                                actionMap.put("reset_profile", sdkActionJson.optBoolean("reset_profile"));
                                actionMap.put("change_phone_number", sdkActionJson.optBoolean("change_phone_number"));
                                actionMap.put("rotate_pay_pin_key", sdkActionJson.optBoolean("rotate_pay_pin_key"));
                                actionMap.put("rotate_biometric_key", sdkActionJson.optBoolean("rotate_biometric_key"));
                                actionMap.put("reset_biometry", sdkActionJson.optBoolean("reset_biometry"));
                                actionMap.put("reset_pay_pin", sdkActionJson.optBoolean("reset_pay_pin"));
                                actionResponse.put("sdk_action", actionMap);
                            }
                            JSONObject bankInfoJson = decryptedJson.optJSONObject("bank_info");
                            if (bankInfoJson != null && !JSONObject.NULL.equals(bankInfoJson))
                                actionResponse.put("bank_info", bankInfoJson);
                            JSONObject imgInfoJson = decryptedJson.optJSONObject("image_info");
                            if (imgInfoJson != null && !imgInfoJson.equals(JSONObject.NULL)) {
                                Map<String, Object> imageInfoMap = new HashMap<>();
                                imageInfoMap.put("img_static_url", PaymentUtils.optNonBlankString(imgInfoJson, "img_static_url", ""));
                                imageInfoMap.put("img_static_l_version", PaymentUtils.optNonBlankString(imgInfoJson, "img_static_l_version", ""));

                                // Builds a version-to-URL map. Items lacking either value are
                                // skipped, and a repeated version keeps the URL of the later item.
                                JSONArray dynaVerJson = imgInfoJson.optJSONArray("img_dyn_url_list");
                                if (dynaVerJson != null) {
                                    HashMap<String, String> dynaVerMap = new HashMap<>();
                                    for (int i = 0; i < dynaVerJson.length(); i++) {
                                        JSONObject item = dynaVerJson.optJSONObject(i);
                                        if (item != null && !JSONObject.NULL.equals(item)) {
                                            String version = PaymentUtils.optNonBlankString(item, "version_no", "");
                                            String url = PaymentUtils.optNonBlankString(item, "dyn_url", "");
                                            if (PaymentUtils.isNotBlankValue(url) && PaymentUtils.isNotBlankValue(version))
                                                dynaVerMap.put(version, url);
                                        }
                                    }
                                    imageInfoMap.put("img_dyn_url_list", dynaVerMap);
                                }
                                imageInfoMap.put("img_dyn_l_version", PaymentUtils.optNonBlankString(imgInfoJson, "img_dyn_l_version", ""));
                                actionResponse.put("image_info", imageInfoMap);
                            }
                            JSONArray fobJsonArray = decryptedJson.optJSONArray("fob_bank_list");
                            if (fobJsonArray != null && !JSONObject.NULL.equals(fobJsonArray) && fobJsonArray.length() > 0)
                                actionResponse.put("fob_bank_list", toList(fobJsonArray, Integer.class));

                            JSONObject accessJson = decryptedJson.optJSONObject("access_info");
                            if (accessJson != null && !accessJson.equals(JSONObject.NULL)) {
                                JSONObject accessEnables = accessJson.optJSONObject("enabled");
                                if (accessEnables != null && !accessEnables.equals(JSONObject.NULL)) {
                                    // Both maps have Integer keys parsed from the JSON names and
                                    // Integer lists as values; for example, {"2":[5,6]} becomes
                                    // {2=[5, 6]}.
                                    actionResponse.put("enabled", toMap(accessEnables, Integer.class, Integer.class));
                                }
                                JSONObject accessDisables = accessJson.optJSONObject("disabled");
                                if (accessDisables != null && !accessDisables.equals(JSONObject.NULL)) {
                                    actionResponse.put("disabled", toMap(accessDisables, Integer.class, Integer.class));
                                }
                            }
                            JSONObject merchantInfo = decryptedJson.optJSONObject("merchant_info");
                            if (merchantInfo != null && !merchantInfo.equals(JSONObject.NULL)) {
                                // optString gives "" for a missing field, so these three keys are
                                // present whenever merchant_info exists.
                                actionResponse.put("merchant_id", merchantInfo.optString("merchant_id"));
                                actionResponse.put("merchant_name", merchantInfo.optString("merchant_name"));
                                actionResponse.put("merchant_app_id", merchantInfo.optString("merchant_app_id"));
                            }
                            JSONObject key_info = decryptedJson.optJSONObject("key_info");
                            if (key_info != null && !key_info.equals(JSONObject.NULL)) {
                                actionResponse.put("txn_public_key", key_info.optString("txn_public_key"));
                            }
                            JSONObject customerInfo = decryptedJson.optJSONObject("customer_info");
                            if (customerInfo != null && !customerInfo.equals(JSONObject.NULL)) {
                                actionResponse.put("phone", customerInfo.optString("phone"));
                            }
                            JSONObject allowedTransactionAmountInfo = decryptedJson.optJSONObject("allowed_txn_amount_info");
                            if (allowedTransactionAmountInfo != null && !allowedTransactionAmountInfo.equals(JSONObject.NULL)) {
                                // Passed on as JSON text rather than as a map.
                                actionResponse.put("allowed_txn_amount_info", allowedTransactionAmountInfo.toString());
                            }

                            callback.onResponse(actionResponse);

                            break;
                        }
                        default:
                            // Any other authState only logs and calls no callback, even though the
                            // result code has already been set to 0.
                            Log.i(logTag, "PARSE NONE");
                            break;
                    }

                } else {
                    callback.setResultCode(1);
                    ApiError apiError = new ApiError();
                    apiError.setErrorMessage(PaymentUtils.optNonBlankString(decryptedJson, "error", null));
                    apiError.setSubErrorMessage(PaymentUtils.optNonBlankString(decryptedJson, "sub_error", null));
                    // error_code and sub_error_code are read only when present and non-null;
                    // otherwise they keep the default 0. optInt also returns 0 for a value that is
                    // not a number.
                    if (!decryptedJson.isNull("error_code"))
                        apiError.setErrorCode(decryptedJson.optInt("error_code"));
                    if (!decryptedJson.isNull("sub_error_code"))
                        apiError.setSubErrorCode(decryptedJson.optInt("sub_error_code"));
                    apiError.setSuccess(false);
                    callback.onError(apiError);
                }
            }
        } catch (Exception e) {
            // The message reads "Error Log Code: 3012 - pR, Message: " followed by the exception
            // text. Because the try also encloses the onResponse and onError calls, an exception
            // thrown by the callback lands here too, so onError can follow onResponse and the code
            // becomes 4.
            String errorMessage = String.format("Error Log Code: %s - %s, Message: ", Integer.valueOf(3012), "pR")
                    + e.getMessage();
            PaymentUtils.logByLevel(Log.ERROR, logTag, errorMessage);
            callback.setResultCode(4);
            ApiError apiError = new ApiError();
            apiError.setErrorMessage(errorMessage);
            callback.onError(apiError);
        }

    }

    public static void putDeviceInfo(JSONObject jsonObject, Activity activity) throws JSONException {
        jsonObject.put("name", Build.MODEL);
        jsonObject.put("manufacturer", Build.MANUFACTURER);
        jsonObject.put("brand", Build.BRAND);
        jsonObject.put("device", Build.DEVICE);
        jsonObject.put("platform", "Android");
        // os_version is the numeric API level from Build.VERSION.SDK_INT, and uuid is written only
        // when an activity is given.
        jsonObject.put("os_version", Build.VERSION.SDK_INT);
        jsonObject.put("mk_sdk_version", "5.0.0");
        if (activity != null)
            jsonObject.put("uuid", PaymentUtils.getAndroidId(activity));
    }

    public static void putSessionInfo(JSONObject jsonObject, Activity activity, SecurePrefs prefs, PaymentRequest paymentRequest, String sessionId, String mkSessionId, String screen, String event, ConsentMetadata[] fingerprintInfo, boolean isFullRequest) throws JSONException {
        // Common part of buildRequestJson: device info, ids and screen, the event only when
        // non-blank, and entity_info without the token, followed by transaction and fingerprint
        // details.
        JSONObject deviceJSON = new JSONObject();
        putDeviceInfo(deviceJSON, activity);
        jsonObject.put("device_info", deviceJSON);
        jsonObject.put("global_session_id", PaymentUtils.trimOrDefault(sessionId, null));
        jsonObject.put("session_id", mkSessionId);
        jsonObject.put("screen", screen);
        jsonObject.put("app_unique_identifier", getAppUniqueIdentifier(activity));
        jsonObject.put("merchant_app_version", getMerchantAppVersion(activity, prefs));
        if (PaymentUtils.isNotBlankValue(event))
            jsonObject.put("event", event);
        jsonObject.put("entity_info", entityToJson(paymentRequest, false));
        putTransactionInfo(jsonObject, paymentRequest, isFullRequest);
        putFingerprintInfo(jsonObject, fingerprintInfo);
    }

    public static void putTransactionInfo(JSONObject transactionJSON, PaymentRequest paymentRequest, boolean isFullRequest) throws JSONException {
        if (paymentRequest != null) {
            transactionJSON.put("merchant_id", paymentRequest.getMerchantId());
            // bank_id carries the session info's state, or 0 when there is no session info.
            // provider_id appears only when it is positive.
            transactionJSON.put("bank_id", paymentRequest.getSessionInfo() != null ? paymentRequest.getSessionInfo().getState() : 0);
            if (paymentRequest.getProviderId() > 0)
                transactionJSON.put("provider_id", paymentRequest.getProviderId());
            transactionJSON.put("customer_user_info", customerToJson(paymentRequest.getCustomerInfo(), isFullRequest));
            transactionJSON.put("order", orderToJson(paymentRequest.getOrderInfo()));
            transactionJSON.put("bank_txn_id", paymentRequest.getBankTxnId());
            transactionJSON.put("payment_type", PaymentUtils.getPaymentTypeCode(paymentRequest.getPaymentMode()));
            transactionJSON.put("card_id", paymentRequest.getCardId());
            transactionJSON.put("merchant_customer_id", PaymentUtils.trimOrDefault(paymentRequest.getMerchantCustomerId(), null));
            transactionJSON.put("bank_txn_timeout", paymentRequest.getBankTxnTimeout());
            // The request must have a currency, since getCurrency() is dereferenced and the
            // callers' JSONException clauses do not catch a NullPointerException.
            transactionJSON.put("currency_code", paymentRequest.getCurrency().getCode());
            transactionJSON.put("currency_exponent", paymentRequest.getCurrencyExponent());
            transactionJSON.put("bill_amount", paymentRequest.getBillAmount());
            transactionJSON.put("merchant_app_id", paymentRequest.getMerchantAppId());
            transactionJSON.put("partner_merchant_info", merchantToJson(paymentRequest.getPartnerMerchantInfo()));
            transactionJSON.put("netbanking_account_ref", paymentRequest.getNetBankingRef());
            transactionJSON.put("txn_public_key", paymentRequest.getTxnPublicKey());
            transactionJSON.put("mk_custom_info", paymentRequest.getCustomInfo());
        }
    }

    public static void putFingerprintInfo(JSONObject transactionJSON, ConsentMetadata[] fingerprintInfo) throws JSONException {
        // Written only for exactly three entries, in the order sensor, registered, enabled. A null
        // array or any other length writes none of them.
        if (fingerprintInfo != null && fingerprintInfo.length == 3) {
            transactionJSON.put("fp_sensor", fingerprintInfo[0]);
            transactionJSON.put("fp_registered", fingerprintInfo[1]);
            transactionJSON.put("fp_enabled", fingerprintInfo[2]);
        }
    }

    public static JSONObject buildBasicRequest(Activity activity, SecurePrefs prefs, PaymentRequest paymentRequest, String sessionId, String mkSessionId, String screen, String event, ConsentMetadata[] fingerprintInfo) {
        // Neither a transaction request nor a full one, so entity_info lacks the token and
        // customer_user_info lacks encrypted_phone.
        return buildRequestJson(activity, prefs, paymentRequest, sessionId, mkSessionId, screen, event, fingerprintInfo, false, false);
    }

    public static void loadSdkVersionInfo(Context context, SecurePrefs prefs) {
        JSONObject requestJSON = new JSONObject();
        try {
            String[] versionInfo = PaymentUtils.getAppVersionInfo(context.getApplicationContext());
            // Element 0 is stored as version_name and element 1 as version_code.
            requestJSON.put("version_name", versionInfo[0]);
            requestJSON.put("version_code", versionInfo[1]);

            // Hybrid SDK details saved in prefs are merged in key by key, overriding version_name
            // or version_code if a key shares that name.
            if (prefs.contains("drabedor2fa_hybrid_sdk_detail")) {
                JSONObject fromHybrid = new JSONObject(prefs.getString("drabedor2fa_hybrid_sdk_detail", ""));
                Iterator<String> hybridInfo = fromHybrid.keys();
                while (hybridInfo.hasNext()) {
                    String key = hybridInfo.next();
                    requestJSON.put(key, fromHybrid.getString(key));
                }
            }
            // The field is set only after every earlier step succeeds. A JSONException leaves it
            // as before, so getMerchantAppVersion retries on its next call.
            sdkVersionInfo = requestJSON.toString();

        } catch (JSONException e) {
            PaymentUtils.logException(logTag, e);
        }
    }
}
