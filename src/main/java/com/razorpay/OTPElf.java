/*
 * Bridges a payment-page WebView with SMS OTP detection and injected page scripts. The constructor
 * registers this object with the shared SmsAgent and exposes it to page JavaScript as
 * "OTPElfBridge". Each finished page gets settings, a timer, scripts and CSS, and is recorded as
 * "redirect" in a URL-to-type map. Later calls from the page (setPageType, timerCallback) refine
 * that entry. OTPs found by checkForOTP are stored, pushed into the page and handed to the
 * optional listener. reset posts the URL map as payment metadata and then clears the per-payment
 * state. Methods that touch the map are synchronized because JavascriptInterface calls arrive on a
 * thread other than the WebView callbacks.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Connects a payment page WebView with OTP detection and the OTPElf page scripts.
 */
public final class OTPElf {

    private Context context;
    /**
     * The cast at 238 means the context passed to the constructor must be an Activity, or
     * construction throws ClassCastException.
     */
    private Activity activity;
    /**
     * Optional; when null, postOTP only updates storage and the page.
     */
    private Magic otpListener;
    /**
     * Null before the first page finishes and after reset. HashMap accepts a null key, so page
     * types reported then are stored under null and serialized as "null".
     */
    private String currentUrl;
    /**
     * Cleared on every progress event and set by setPageType; timerCallback treats null as "no
     * type reported yet".
     */
    private String pageType;
    /**
     * String-to-string map readable and writable from page JavaScript; clear and reset swap in a
     * new map rather than emptying the old one.
     */
    private HashMap customStorage;
    /**
     * Maps each URL to "redirect" (page finished), "action" (timer fired with no activity) or a
     * type the page reported; a later write for the same URL replaces the earlier one.
     */
    private HashMap pageTypesByUrl;
    private String paymentMethod;
    private String paymentBank;
    /**
     * Read by both JavaScript getters and only set through setOtpEnabled.
     */
    private boolean otpEnabled;
    private boolean pageProgressed;
    /**
     * Stays true once any page reports "otp" until reset, and becomes otp_read 1 in the metadata.
     */
    private boolean onOtpPage;
    private WebView webView;
    /**
     * Public field, read from JavaScript through the method of the same name at 295.
     */
    public boolean OTPMasterFail;

    /**
     * Constructs an OTPElf object in the Activity which loads a web page using webView.
     *
     * @param context Context in which we are creating the OTPElf object.
     * @param webView WebView in which the web page is loaded.
     */
    public OTPElf(Context context, WebView webView) {
        this.otpEnabled = false;
        this.currentUrl = null;
        this.paymentMethod = "default";
        this.paymentBank = "default";
        this.OTPMasterFail = false;
        this.customStorage = new HashMap();
        this.pageProgressed = false;
        this.pageTypesByUrl = new HashMap();
        this.onOtpPage = false;

        this.context = context;
        // reset later casts the same context to CheckoutActivity.
        this.activity = (Activity) context;
        this.webView = webView;

        // This static no-argument call runs before SmsAgent is wired up; a failure is rethrown
        // unwrapped and aborts construction.
        try {
            OTPElfClassLoader.load("com.razorpay.OTPElf$if").getMethod("\u02bb", null).invoke(null, null);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }

        // The SmsAgent singleton is shared, so constructing another OTPElf replaces its context
        // and OTPElf.
        SmsAgent smsAgent = SmsAgent.getInstance();
        smsAgent.context = this.context;
        smsAgent.setOtpElf(this);
        smsAgent.checkSmsPermission();

        // The name must match the OTPElfBridge.timerCallback reference in the script built at 440.
        webView.addJavascriptInterface(this, "OTPElfBridge");

        Segment.addProperty("OTPElf Version", this.getVersion());
        // otpEnabled was set false at 227, so this property is always recorded as "false" here.
        Segment.addProperty("otpReading", Boolean.toString(this.isOTPEnabled()));
    }

    /**
     * To get the current version of OTPElf.
     */
    public static String getVersion() {
        try {
            return (String) OTPElfClassLoader.load("com.razorpay.OTPElf$if").getMethod("\u02cb", null)
                    .invoke(null, null);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
    }

    /**
     * Builds the metadata JSON of visited URLs and their page types.
     */
    private static JSONObject buildUrlsJson(HashMap urls, boolean otpRead) {
        // Returns null if building fails; reset's toString on that null throws and is swallowed
        // there.
        JSONObject json;
        try {
            // org.json's parser accepts the unquoted keys in this literal. For {"a":"otp"} with
            // otpRead true, the result is {"urls":[{"url":"a","type":"otp"}],"otp_read":1}.
            json = new JSONObject("{urls: [], otp_read: 0}");
            JSONArray urlArray = json.getJSONArray("urls");
            for (Map.Entry entry : (Set<Map.Entry>) urls.entrySet()) {
                JSONObject urlJson = new JSONObject();
                urlJson.put("url", String.valueOf((String) entry.getKey()));
                urlJson.put("type", String.valueOf((String) entry.getValue()));
                urlArray.put(urlJson);
            }
            json.put("urls", urlArray);
            if (otpRead) {
                json.put("otp_read", 1);
            }
        } catch (Exception e) {
            json = null;
        }
        return json;
    }

    @JavascriptInterface
    public boolean OTPMasterFail() {
        return OTPMasterFail;
    }

    /**
     * Check for OTP in the message.
     *
     * @param str    message.
     * @param sender of the message.
     */
    public void checkForOTP(String str, String sender) {
        // A null parse result means no OTP was found, and nothing is posted.
        OtpMessage otpMessage = OtpParser.parse(str, sender);
        if (otpMessage != null)
            postOTP(otpMessage);
    }

    @JavascriptInterface
    public void clearCustomStorage() {
        this.customStorage = new HashMap();
    }

    @JavascriptInterface
    public String getFromCustomStorage(String name) {
        // Returns null for a name that was never set or was cleared.
        return (String) this.customStorage.get(name);
    }

    @JavascriptInterface
    public boolean isOTPElfEnabled() {
        return this.otpEnabled;
    }

    @JavascriptInterface
    public boolean isOTPEnabled() {
        return this.otpEnabled;
    }

    public void paymentFlowEnd() {
        // Stops the shared SmsAgent, which affects whichever OTPElf it currently holds.
        SmsAgent.getInstance().stop();
    }

    public void postOTP(OtpMessage otpMessage) {

        // For the mobikwik wallet, window.handleOTP runs before the generic OTPElf.showOTP below,
        // so such pages receive the pin twice.
        if (this.paymentMethod.equals("wallet")
                && this.paymentBank.equals("mobikwik")) {
            if (this.paymentMethod.equals("wallet")
                    && this.paymentBank.equals("mobikwik")) {
                // JSONObject.quote turns the pin into an escaped, double-quoted JS string literal,
                // e.g. pin 123456 gives window.handleOTP("123456");.
                String otp = String.format("window.handleOTP(%s);",
                        JSONObject.quote(String.valueOf(otpMessage.pin)));
                this.webView.loadUrl("javascript:" + otp);
            }
        }

        // Values are stored before showOTP runs, so page script can read them back through
        // getFromCustomStorage.
        setInCustomStorage("OTP.pin", otpMessage.pin);
        setInCustomStorage("OTP.bank", otpMessage.bank);
        setInCustomStorage("OTP.sender", otpMessage.sender);

        String OTPElfJSString = String
                .format("OTPElf.showOTP(%s, %s, %s);", JSONObject.quote(String.valueOf(otpMessage.pin)),
                        JSONObject.quote(String.valueOf(otpMessage.sender)),
                        JSONObject.quote(String.valueOf(otpMessage.bank)));
        this.webView.loadUrl("javascript:" + OTPElfJSString);

        if (this.otpListener != null) {
            this.otpListener.handleOtp(otpMessage);
        }
    }

    public synchronized void reset() {
        try {
            // Any failure from here to the post, including a context that is not a
            // CheckoutActivity, is swallowed so that the clearing at 380 still happens.
            String basicAuth = Util.getInstance().constructBasicAuth();

            Map<String, String> requestHeaders = new HashMap<>();
            requestHeaders.put("Authorization", "Basic " + basicAuth);
            requestHeaders.put("Content-Type", "application/json");

            CheckoutActivity checkoutActivity = (CheckoutActivity) this.context;
            if (checkoutActivity.paymentId != null) {
                // The JSON string is built before the call returns, so it holds the map as it is
                // before 381 replaces it; the response goes to OTPElf$1.
                Owl.post(SdkConfig.apiBaseUrl + "payments/" + checkoutActivity.paymentId + "/metadata",
                        buildUrlsJson(this.pageTypesByUrl, this.onOtpPage).toString(),
                        requestHeaders,
                        new OTPElf$1(this));
            }
        } catch (Exception e) {
            // ignore all exceptions that come our way
        }
        // Clears per-payment state whether or not the metadata was sent.
        this.currentUrl = null;
        this.pageTypesByUrl = new HashMap();
        this.onOtpPage = false;
        this.customStorage = new HashMap();
    }

    @JavascriptInterface
    public void setInCustomStorage(String key, String value) {
        this.customStorage.put(key, value);
    }

    public void setMagic(Magic magic) {
        this.otpListener = magic;
    }

    @JavascriptInterface
    public synchronized void setPageType(String pageType) {
        if (pageType != null) {
            // "otp" sets onOtpPage for the rest of the payment; other types leave it unchanged.
            if (pageType.equals("otp"))
                this.onOtpPage = true;
            this.pageType = pageType;
            // Overwrites the "redirect" or "action" entry recorded for the page now current.
            this.pageTypesByUrl.put(this.currentUrl, this.pageType);
        }
    }

    /**
     * First argument is the method, second the bank; postOTP checks for "wallet" and "mobikwik".
     */
    public void setPaymentMethod(String str, String str2) {
        this.paymentBank = str2;
        this.paymentMethod = str;
    }

    /**
     * The progress value is ignored; any progress marks activity and forgets the page type until
     * the page reports it again.
     */
    public void setWebViewProgress(int i) {
        this.pageProgressed = true;
        this.pageType = null;
    }

    @JavascriptInterface
    public synchronized void timerCallback() {
        // Only a page with no progress since it finished and no reported type becomes "action". A
        // page that called setPageType keeps its type.
        if (!this.pageProgressed && this.pageType == null) {
            this.pageTypesByUrl.put(this.currentUrl, "action");
        }
    }

    @JavascriptInterface
    public void trackEvent(String event) {
        Segment.trackEvent(event);
    }

    @JavascriptInterface
    public void trackPage(String str, String str2) {
        Segment.trackPage(str, str2);
    }

    public void wvOnPageFinished(WebView webView, String url) {
        if (SdkConfig.moduleName.equals("magic")) {
            // The settings object is written before the other scripts are injected, with
            // applicationType chosen by module name.
            webView.loadUrl("javascript:window.rzp = {settings: {applicationType: 'magic'}}");
        } else {
            webView.loadUrl("javascript:window.rzp = {settings: {applicationType: 'checkout'}}");
        }
        // Cleared so the timer set up next can tell whether progress occurred after this page
        // finished.
        this.pageProgressed = false;
        this.currentUrl = url;
        String timerCallback = "javascript:window.setTimeout(function(){OTPElfBridge.timerCallback()},"
                + (url.indexOf("migs.mastercard.com.au") != -1 ? "30" : "3") + "000)";
        webView.loadUrl(timerCallback);
        synchronized (this) {
            // Synchronized because setPageType and timerCallback write the same map from the
            // JavaScript thread.
            this.pageTypesByUrl.put(url, "redirect");
        }
        String script;
        try {
            script = (String) OTPElfClassLoader.load("com.razorpay.OTPElf$if").getDeclaredMethod("\u141d", null)
                    .invoke(null, null);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        // The two scripts and the CSS come from no-argument static methods of the loaded class and
        // are injected in this order.
        webView.loadUrl("javascript:" + script);
        String extraScript;
        try {
            extraScript = (String) OTPElfClassLoader.load("com.razorpay.OTPElf$if").getDeclaredMethod("\u02ce", null)
                    .invoke(null, null);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        webView.loadUrl("javascript:" + extraScript);
        Object css;
        try {
            css = OTPElfClassLoader.load("com.razorpay.OTPElf$if").getDeclaredMethod("\u02cf", null)
                    .invoke(null, null);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        // The CSS value is inserted via %s inside single quotes as the argument to
        // OTPElf.view.loadCSS.
        webView.loadUrl("javascript:" + String.format("OTPElf.view.loadCSS('%s');", css));
        Segment.trackPage("catchall", url);
    }

    void setOtpEnabled(boolean OTPEnabled) {
        this.otpEnabled = OTPEnabled;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so a checked cause escapes without a
        // throws clause. The return type lets callers write throw and satisfy definite-assignment
        // rules.
        throw (T) thrown;
    }

}
