/*
 * Static helpers for a payment two-factor flow that keep their state in SecurePrefs and in the
 * shared static fields of CurrencyDefaults. One group runs one-time migrations guarded by boolean
 * pref flags: a base64 secret is split into a random share and an XOR share, and biometric and
 * private-key names are staged and later committed. A second group reads, edits and rewrites the
 * saved net-banking accounts map, which is stored as JSON under a single pref key. A third group
 * ends a flow: it clears prefs, sends a ResultEntry back through WebViewBridge, may report through
 * CallbackHolder and finishes the activity. Staging must come before commit, and prefs are cleared
 * before the redirect.
 */
package app.drabedor;

import com.caldebex.valvirix.R;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.security.Key;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.AppConfig;
import drabedor2fa.core.data.MKCryptoException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PaymentUtils {



    /**
     * Built from the simple class name plus a suffix, giving "PaymentUtils-Drabedor"; shared by
     * the log calls in this class.
     */
    public static final String LOG_TAG = PaymentUtils.class.getSimpleName()+"-"+"Drabedor";

    /**
     * Runs the secret split and then a one-time biometric cleanup, but only while the overall
     * migration flag is false. This method never writes that overall flag; migrateRbiFlags in this
     * class does.
     */
    public static void migrateForRbi(SecurePrefs securePrefs, String pinCode, PaymentRequest request) {

        String kDrabedorMigrationForRbi = "drabedor2fa_migration_for_rbi";
       
        String kDrabedorMigrationForRbiBiometrics = "drabedor2fa_migration_for_rbi_biometrics";
        boolean migrationDone = securePrefs.getBoolean(kDrabedorMigrationForRbi, false);
        if (!migrationDone) {
            // migratePinToSplitKeys checks the overall flag again and keeps its own step flag, so
            // calling it on every pass here repeats no work.
            migratePinToSplitKeys(securePrefs, pinCode, request);
            migrationDone = securePrefs.getBoolean(kDrabedorMigrationForRbiBiometrics, false);
            if (!migrationDone) {
                String kDrabedorBiometricCipher = "drabedor2fa_AES_GCM_cipher_bm_update";
                String kDrabedorBiometricIV = "drabedor2fa_bm_iv";
                String kDrabedorIV = "drabedor2fa_iv";
                // Drops the stored biometric cipher text and both IVs, then records that the
                // biometric key material was reset.
                securePrefs.removeKeys(kDrabedorBiometricCipher, kDrabedorBiometricIV, kDrabedorIV);
                securePrefs.putBoolean("drabedor2fa_biometric_keys_migration", true);
                // Written after the removal, so a failure before this line makes the cleanup run
                // again on the next call.
                securePrefs.putBoolean(kDrabedorMigrationForRbiBiometrics, true);
            }
        }
    }

    /**
     * Counts the chars that are not '\0', so a buffer padded or wiped with zeros reports only its
     * live length; for example {'1','2',0,0} gives 2, and null gives 0.
     */
    public static int countNonZeroChars(char[] data) {
        if (data == null) return 0;
        int count = 0;

        for (char c : data) {
            if (c != 0) {
                count++;
            }
        }

        return count;
    }


    /**
     * Splits the base64-decoded secret into two XOR shares stored under separate keys, so neither
     * pref alone holds the secret. It does nothing once the overall flag is set or when pinCode is
     * null, blank or "null".
     */
    public static void migratePinToSplitKeys(SecurePrefs securePrefs, String pinCode, PaymentRequest request) {
        String migrationDoneKey = "drabedor2fa_migration_for_rbi_pin";
        
        boolean migrationDone = securePrefs.getBoolean("drabedor2fa_migration_for_rbi", false);
        if (!migrationDone && isNotBlankValue(pinCode)) {
                try {
                    // Encrypted net-banking secrets are decrypted with the whole secret first,
                    // because after the split the secret is no longer kept in one piece.
                    if (request.hasEncryptedNetBankingDetails()) {
                        decryptNetBankingDetails(request, securePrefs, pinCode);
                    }
                    // The step has its own flag, so a call after a finished split but before the
                    // overall flag is set skips the split.
                    migrationDone = securePrefs.getBoolean(migrationDoneKey, false);
                    if (!migrationDone) {
                        String localKeyStr = "drabedor2fa_pk_local_fragment";
                        String serverKeyStr = "private_key_server_fragment";
                        byte[] pinBytes = ByteCodec.decodeBase64(pinCode);
                        if (!isNullOrBlank(pinCode)) {
                            pinBytes = ByteCodec.decodeBase64(pinCode);
                        }
                        // Both share arrays match the decoded length, so each share decodes to
                        // exactly one byte per secret byte.
                        byte[] rand = new byte[pinBytes.length];
                        byte[] cipher = new byte[pinBytes.length];

                        for (int i = 0; i < pinBytes.length; i++) {
                            rand[i] = (byte) Crypto.randomInt(256);
                            // Each random value is cast to a byte, and the second share is that
                            // byte XOR the secret byte. For example, secret 0x5A with random 0x3C
                            // gives 0x66, and 0x3C ^ 0x66 gives back 0x5A.
                            cipher[i] = (byte) (rand[i] ^ pinBytes[i]);
                        }

                        // Convert to strings
                        String keyFrag = ByteCodec.encodeBase64(rand);
                        String cipherFrag = ByteCodec.encodeBase64(cipher);
                        // The raw arrays are zeroed once their base64 copies exist, so the plain
                        // secret bytes do not stay in these arrays.
                        Arrays.fill(pinBytes, (byte) 0);
                        Arrays.fill(rand, (byte) 0);
                        Arrays.fill(cipher, (byte) 0);
                        // The random share goes under the local fragment key and the XOR share
                        // under the server fragment key; xorStrings recombines the two.
                        securePrefs.putString3(localKeyStr, keyFrag);
                        securePrefs.putString3(serverKeyStr, cipherFrag);
                        // Set only after both shares are stored, so a failure part way leaves the
                        // flag false and the split runs again.
                        securePrefs.putBoolean(migrationDoneKey, true);
                    }
                } catch (Exception e) {
                    // Any failure is logged and swallowed, so the caller continues with the step
                    // flag still false.
                    PaymentUtils.logException(LOG_TAG, e);
                }
        }
    }

    /**
     * Promotes the name staged by rotateBiometricKeyName to the current biometric key name and
     * deletes the staged entry, but only when the request asks for rotation. It writes whatever
     * getStringOrNull returns for the staged key.
     */
    public static void commitBiometricKeyRotation(SecurePrefs securePrefs, PaymentRequest request) {
        String kActiveBioKeyRotated = "drabedor2fa_rotate_biometric_key_name";
        String kActiveBioKey = "drabedor2fa_current_biometric_key_name";
        if (request.shouldRotateBiometricKey()) {
            String rotatedKeyName = securePrefs.getStringOrNull(kActiveBioKeyRotated);
            securePrefs.putString3(kActiveBioKey,rotatedKeyName);
            securePrefs.removeKey(kActiveBioKeyRotated);
        }
    }

    /**
     * Decides once whether the earlier migration state can be accepted, and stores the answer as
     * the overall flag. Returns true at once when that flag is already set.
     */
    public static boolean migrateRbiFlags(Context context) {
        String migrationDoneKey = "drabedor2fa_migration_for_rbi";
        String switchToSplitKey = "drabedor2fa_migration_for_rbi_pin";
        String biometricSplitKey = "drabedor2fa_migration_for_rbi_biometrics";
        String biometricPrefKey = "drabedor2fa_use_fingerprint";
        String merchantID = "drabedor2fa_merchant_id";
        String merchantCustomerID = "drabedor2fa_merchant_customer_id";
        boolean useBiometrics = false;
        try {
            SecurePrefs securePrefs = SecurePrefs.getInstance2(context);
            boolean migrationDone = securePrefs.getBoolean(migrationDoneKey, false);
            if (!migrationDone) {
                // Acceptance needs the secret split to be done, plus one of these: no biometrics
                // on the device, biometrics never enabled, or the biometric split already done.
                boolean switchedToSplit = securePrefs.getBoolean(switchToSplitKey, false);

                if (switchedToSplit) {
                    if (!AuthUtils.isBiometricAvailable(context, false)) {
                        useBiometrics = true;
                    } else {
                        boolean hasBioFlag = securePrefs.getBoolean(biometricPrefKey, false);
                        if (!hasBioFlag) {
                            useBiometrics = true;
                        } else {
                            boolean bioSplitDone = securePrefs.getBoolean(biometricSplitKey, false);
                            if (bioSplitDone) {
                                useBiometrics = true;
                            }
                        }
                    }
                }

                if (useBiometrics) {
                    // Once accepted, the step flags and both merchant identifiers are removed,
                    // leaving only the overall flag as the record.
                    securePrefs.removeKeys(switchToSplitKey, biometricSplitKey, merchantID, merchantCustomerID);
                }
                // A false result is also written, so the check runs again on every call until it
                // passes.
                securePrefs.putBoolean(migrationDoneKey, useBiometrics);
                return useBiometrics;
            } else {
                return true;
            }
        } catch (Exception ex) {
            PaymentUtils.logException("Drabedor2FA", ex);
            return useBiometrics;
        }
    }

    /**
     * Returns a fixed version string written into the code.
     */
    public static String getSdkVersion(){
        return "5.0.0";
    }

    /**
     * Only credit and debit payments get the OTP screen. A false return tells the callers to
     * redirect instead, and true means the screen has only been queued.
     */
    public static boolean showOtpFragment(final FragmentActivity activity, final PaymentRequest request, final String globalSessionId) {

        if (request.getPaymentMode() == PaymentMode.CREDIT || request.getPaymentMode() == PaymentMode.DEBIT) {

            // The one-argument Handler constructor binds to the calling thread's Looper, so this
            // must run on a thread that has one, such as the main thread.
            Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                  // The activity is cast to Callback, so the activity passed in must implement it.
                  if (msg.what == 1) {
                      if (activity != null) {
                            // A fresh id is sent to the activity callback and also passed to the
                            // fragment, which lets the two be matched.
                            String callbackId = UUID.randomUUID().toString();
                            ((Callback) activity).invoke(1257, callbackId);
                          FragmentManager fragmentManager = activity.getSupportFragmentManager();
                          // The back stack is emptied first, so the OTP fragment becomes its only
                          // entry.
                          PaymentUtils.popAllFragments(fragmentManager);
                          OtpFragment otpFragment = OtpFragment.newInstance(request, globalSessionId, callbackId);
                          // "verifyotp" is both the fragment tag and the back-stack name, so
                          // lookups by either find this fragment.
                          fragmentManager.beginTransaction().add(R.id.fragment_placeholder, otpFragment, "verifyotp")
                                  .addToBackStack("verifyotp").commit();
                      }
                  }

                    return true;
                }
            });

           // The fragment work runs when the message is handled, not within this call, so the true
           // returned next comes before the screen appears.
           handler.sendEmptyMessage(1);
            return true;
        } else {
            return false;
        }
    }

    public static String stripSdkUserAgent(String userAgent) {
        // Matches the SDK token "Drabedor2FA/x.y.z (Android n)" with an optional trailing
        // semicolon. For example, "Mozilla/5.0 Drabedor2FA/5.0.0 (Android 13); Chrome" becomes
        // "Mozilla/5.0  Chrome", and the spaces on both sides are kept.
        Pattern pattern = Pattern.compile("Drabedor2FA/\\d+.\\d+.\\d+ \\(Android ((\\d+(.\\d+)*)|\\d+)\\)(;|)");
        Matcher matcher = pattern.matcher(userAgent);
        if (matcher.find()) {
            // replaceAll resets the matcher and removes every occurrence, not only the one found.
            userAgent = matcher.replaceAll("");
            return userAgent;
        } else {
            return userAgent;
        }
    }

    /**
     * Stages the name that is not current, "mk_biometric_key_1" or "mk_biometric_key", under the
     * rotate key and returns it. The current name stays unchanged until commitBiometricKeyRotation
     * promotes it.
     */
    public static String rotateBiometricKeyName(SecurePrefs securePrefs) {
        String kPrimaryBiometricKey = "drabedor2fa_current_biometric_key_name";
        String kAlternateRotationKey = "drabedor2fa_rotate_biometric_key_name";
        String kAltBioKey = "mk_biometric_key_1";
        // Compared without regard to case. A missing current name reads as "", so it stages
        // "mk_biometric_key_1".
        String currentKey = securePrefs.getString(kPrimaryBiometricKey, "");
        if (kAltBioKey.equalsIgnoreCase(currentKey))
            kAltBioKey = "mk_biometric_key";
        securePrefs.putString3(kAlternateRotationKey, kAltBioKey);
        return kAltBioKey;
    }

    /**
     * Returns defaultValue when json is null, the key is absent, the value is JSON null, or the
     * string is empty or only whitespace. Any other value is returned untrimmed, so {"a":"  x "}
     * yields "  x ".
     */
    public static String optNonBlankString(JSONObject json, String key,String defaultValue) throws JSONException {
        if (json == null) {
            return defaultValue;
        } else if (!json.has(key)) {
            return defaultValue;
        } else if (json.isNull(key)) {
            return defaultValue;
        } else {
            String value = json.getString(key);
            return value.trim().isEmpty()? defaultValue : value;
        }
    }


    /**
     * Caches the server URL in the static CurrencyDefaults.serverUrl. The first call takes it from
     * prefs, or from AppConfig when the stored value is blank; later calls return the cache
     * without reading prefs. setEnvironment overwrites the same field.
     */
    public static String getTargetServerUrl(SecurePrefs securePrefs) {
        String kServerEndpoint = "DRABEDOR2FA_TARGET_SERVER_URL";
        String targetUrl = securePrefs.getString(kServerEndpoint, "");
        if (PaymentUtils.isNullOrBlank(CurrencyDefaults.serverUrl)) {
            if (!PaymentUtils.isNotBlankValue(targetUrl)) {
                targetUrl = AppConfig.getInstance().getString("Drabedor_server_url");
            }
            CurrencyDefaults.serverUrl = targetUrl;
        }
        return CurrencyDefaults.serverUrl;
    }

    public static boolean isNullOrBlank(String input) {
        // The literal text "null", with or without surrounding whitespace, counts as blank, so "
        // null " is true while "NULL" is false because equals is case-sensitive.
        return input == null || input.trim().isEmpty() || input.trim().equals("null");
    }

    /**
     * Decrypts input and compares it with expected, ignoring case and surrounding whitespace.
     * Crypto failures reach the caller as MKCryptoException.
     */
    public static boolean verifyEncryptedValue(String expected, String input, String iv, String key) throws MKCryptoException {
        String decrypted = Crypto.decrypt(input, iv, key);
        return decrypted.trim().equalsIgnoreCase(expected.trim());
    }

    public static boolean handleReusedSessionId(SecurePrefs securePrefs, String sessionID, Context context, PaymentRequest request) {
        String kLastMkSessionId = "drabedor2fa_pref_mk_prev_globalsessionid";
        // The last session id is compared without regard to case. A session id never stored reads
        // as "".
        String previous = securePrefs.getString(kLastMkSessionId, "");
        boolean reused = previous.equalsIgnoreCase(sessionID);
        // On reuse, the error dialog, the redirect and the cancel report are posted to the UI
        // thread, and the method returns true before they run. context must be an Activity.
        if (reused) {
            ((Activity) context).runOnUiThread(() -> {
                boolean isNetbanking = PaymentMode.NET_BANKING == request.getPaymentMode();
                boolean loginFlow = isNetbanking && "login".equalsIgnoreCase(request.getNetBankingFlow());
                String msg = context.getString(R.string.mk_2fa_global_session_id_reused);
                ErrorDialogs.getInstance().showError((Activity) context, securePrefs, request, sessionID, msg);
                // The auth type becomes BANK_LOGIN_DRABEDOR_DISABLED only for a net-banking login
                // flow, and BANK_AUTH otherwise.
                ResultEntry result = PaymentUtils.createBankAuthDisabledResult(isNetbanking, loginFlow, StatusCode.GLOBAL_SESSION_ID_REUSED, msg);
                PaymentUtils.redirectWithResult(request.getCallbackUrl(), result, request.usesPostMessage(), request.getFrameId());
                CallbackHolder.getInstance().finishWithCode((Activity) context, sessionID, "CANCELLED", null, "SDK", 5007, msg, 2);
            });
        }
        return reused;
    }

    public static String getGmtTimestamp() {
        Calendar cal = Calendar.getInstance();
        // Formats the device's local time, then the literal GMT and the numeric offset such as
        // +0530. Locale.ENGLISH keeps day and month names in English whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z", Locale.ENGLISH);
        return sdf.format(cal.getTime());
    }

    /**
     * Returns null when the package info or its applicationInfo is unavailable.
     */
    public static String getAppPackageName(Context context) {
        String packageName = null;
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null && packageInfo.applicationInfo != null)
            packageName = packageInfo.applicationInfo.packageName;
        return packageName;
    }

    /**
     * Rebuilds the original bytes from the two shares made by migratePinToSplitKeys or
     * generateKeyMap, by XORing them byte by byte over the length of b. a must decode to at least
     * as many bytes as b.
     */
    public static String xorStrings(String a, String b) {
        byte[] byteA = ByteCodec.decodeBase64(a);
        byte[] byteB = ByteCodec.decodeBase64(b);
        byte[] result = new byte[byteB.length];

        for (int i = 0; i < byteB.length; i++) {
            result[i] = (byte) (byteB[i] ^ byteA[i]);
        }
        return ByteCodec.encodeBase64(Arrays.copyOf(result, result.length));
    }

    /**
     * Deletes depth-first because File.delete fails on a directory that still has children. A null
     * listFiles result, as on an I/O error, is skipped, and the delete result is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file == null) return;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        deleteRecursively(child);
                    }
                }
            }
            file.delete();
        }
    }

    // Priority values follow android.util.Log: 2 VERBOSE, 3 DEBUG, 4 INFO, 5 WARN, anything else ERROR
    public static void logByLevel(int priority, String tag, String message) {
        switch (priority) {
            case 2:
                Log.v(tag, message);
                break;
            case 3:
                Log.d(tag, message);
                break;
            case 4:
                Log.i(tag, message);
                break;
            case 5:
                Log.w(tag, message);
                break;
            default:
                Log.e(tag, message);
                break;
        }
    }

    public static void logException(String tag, Exception ex) {
        // Falls back to toString when the message is null, blank or "null", so a bare
        // NullPointerException logs "java.lang.NullPointerException".
        String message = PaymentUtils.isNullOrBlank(ex.getMessage()) ? ex.toString() : ex.getMessage();
        Log.e(tag,message);
    }

    public static void logExceptionWithMessage(String tag, String msg, Exception ex) {
        // Same fallback as logException, with msg and a space in front.
        String message = PaymentUtils.isNullOrBlank(ex.getMessage()) ? ex.toString() : ex.getMessage();
        Log.e(tag,msg + " " + message);
    }

    /**
     * Does nothing for a blank url. In iframe mode the payload becomes the srcdoc of the frame
     * with this id and url is unused; otherwise the payload is posted to url.
     */
    public static void handleRedirect(String url, String payload, boolean usePostMessage, int id) {
        if (isNotBlankValue(url)) {
            if (usePostMessage) {
                WebViewBridge.getInstance().setIframeSrcdoc(payload, id);
            } else {
                WebViewBridge.getInstance().postToView(url, payload);
            }
        }
    }

    public static void popAllFragments(FragmentManager manager) {
        if (manager != null) {
            // The count is taken once. Each popBackStackImmediate removes one entry at once, so
            // the loop empties the stack, and the log then shows the before and after sizes.
            int size = manager.getBackStackEntryCount();
            for (int i = 0; i < size; i++) {
                manager.popBackStackImmediate();
            }
            Log.i(LOG_TAG, "PopAllFramgents: stack size changed from " +
                    size + " to  " + manager.getBackStackEntryCount());
        }
    }

    /**
     * Chooses one of three routes for a non-blank url. Iframe mode passes url and result to that
     * frame. A url starting with "http", which also covers https, is just loaded, and result is
     * not passed on. Any other url goes through callWithAuth with the result.
     */
    public static void redirectWithResult(String url, ResultEntry result, boolean usePostMessage, int id) {
        if (isNotBlankValue(url)) {
            if (usePostMessage) {
                WebViewBridge.getInstance().callIframeWithAuth(url, result, id);
            } else if (url.startsWith("http")) {
                WebViewBridge.getInstance().loadUrl(url);
            } else {
                WebViewBridge.getInstance().callWithAuth(url, result);
            }
        }
    }

    /**
     * Like redirectWithResult without a result: iframe mode sets that frame's src, otherwise url
     * is loaded in the view.
     */
    public static void redirectUrl(String url, boolean usePostMessage, int id) {
        if (isNotBlankValue(url)) {
            if (usePostMessage) {
                WebViewBridge.getInstance().setIframeSrc(url, id);
            } else {
                WebViewBridge.getInstance().loadUrl(url);
            }
        }
    }

    public static String decryptValue(String cipher, String iv, String key) throws MKCryptoException{
        String plainText =  Crypto.decrypt(cipher,iv,key);
        return plainText;
    }

    /**
     * Wipes the stored secret of each account saved for the request's bank and marks it
     * unencrypted. It acts only for net banking, with a non-blank request secret and a non-blank
     * stored map. The whole map is written back even when the bank has no accounts.
     */
    public static void clearNetBankingTokens(PaymentRequest request, SecurePrefs securePrefs) {
        if (request != null && PaymentMode.NET_BANKING == request.getPaymentMode()) {
            Map<BankCode, List<BankAccount>> netBankingTokens = null;
            String appTag = "drabedor2fa_netbanking_details";
            if (isNotBlankValue(request.getNetBankingSecret())) {
                String storedTokens = securePrefs.getString(appTag, "");
                if (isNotBlankValue(storedTokens)) {
                    netBankingTokens = AccountJson.fromJson(storedTokens);
                }
            }
            if (netBankingTokens != null) {
                BankCode bankCode = request.getBankCode();
                if (bankCode != null) {
                    List<BankAccount> bankAccounts = null;
                    if (netBankingTokens.containsKey(bankCode)) {
                        bankAccounts = netBankingTokens.get(bankCode);
                    }
                    if (bankAccounts != null) {
                        for (int i = 0; i < bankAccounts.size(); i++) {
                            BankAccount account = bankAccounts.get(i);
                            account.setSecret(null);
                            account.setSecretEncrypted(false);
                        }
                    }
                }
                securePrefs.putString3(appTag, AccountJson.toJson(netBankingTokens));
            }
        }
    }

    /**
     * Decrypts, with RSA, the encrypted secret of each saved account for the request's bank.
     * pinCode is base64 of an encoded private key, and the map is written back afterwards. When
     * several accounts decrypt, the request keeps the secret of the last one.
     */
    public static void decryptNetBankingDetails(PaymentRequest request, SecurePrefs securePrefs, String pinCode) {
        if (request != null && PaymentMode.NET_BANKING == request.getPaymentMode()) {
            Map<BankCode, List<BankAccount>> netBankingDetails = null;
            String key = "drabedor2fa_netbanking_details";
            if (isNotBlankValue(request.getNetBankingSecret())) {
                String json = securePrefs.getString(key, "");
                if (isNotBlankValue(json)) {
                    netBankingDetails = AccountJson.fromJson(json);
                }
            }
            if (netBankingDetails != null) {
                BankCode bankCode = request.getBankCode();
                if (bankCode != null) {
                    List<BankAccount> bankAccounts = null;
                    if (netBankingDetails.containsKey(bankCode)) {
                        bankAccounts = netBankingDetails.get(bankCode);
                    }
                    if (bankAccounts != null) {
                        for (int i = 0; i < bankAccounts.size(); i++) {
                            BankAccount account = bankAccounts.get(i);
                            if (account.isSecretEncrypted()) {
                                // Decoded again for each account, because the bytes are zeroed
                                // right after the key is parsed.
                                byte[] pinBytes = ByteCodec.decodeBase64(pinCode);
                                try {
                                    PrivateKey privateKey = Crypto.parsePrivateKey(pinBytes);
                                    Arrays.fill(pinBytes, (byte) 0);
                                    String clear = Crypto.decryptRsa(account.getEncryptedSecret(), privateKey);
                                    account.setSecret(clear);
                                    request.setNetBankingSecret(clear);
                                    account.setSecretEncrypted(false);
                                } catch (MKCryptoException e) {
                                    PaymentUtils.logException(LOG_TAG, e);
                                }
                            }
                        }
                    }
                }
                securePrefs.putString3(key, AccountJson.toJson(netBankingDetails));
            }
        }
    }

    /**
     * Returns the current biometric key name. When none is stored, it sets and persists
     * "mk_biometric_key", so later calls and rotateBiometricKeyName see a name.
     */
    public static String getBiometricKeyName(SecurePrefs securePrefs) {

        String kPrimaryBiometricKey = "drabedor2fa_current_biometric_key_name";

        String keyName = securePrefs.getString(kPrimaryBiometricKey, "");
        if (keyName.isEmpty()) {
            keyName = "mk_biometric_key";
            securePrefs.putString3(kPrimaryBiometricKey, keyName);
        }
        return keyName;
    }

    public static void saveNetBankingDetails(PaymentRequest request, SecurePrefs securePrefs) {
        if (request != null && PaymentMode.NET_BANKING == request.getPaymentMode()) {
            Map<BankCode, List<BankAccount>> netBankingDetails = null;
            String key = "drabedor2fa_netbanking_details";
            // Saving needs both a secret and a customer id. A missing stored map starts as an
            // empty HashMap, and otherwise netBankingDetails stays null and nothing is saved.
            if (isNotBlankValue(request.getNetBankingSecret()) && isNotBlankValue(request.getNetBankingCustomerId())) {
                String json = securePrefs.getString(key, "");
                if (isNotBlankValue(json)) {
                    netBankingDetails = AccountJson.fromJson(json);
                } else {
                    netBankingDetails = new HashMap<BankCode, List<BankAccount>>();
                }
            }
            if (netBankingDetails != null) {
                BankCode bankCode = request.getBankCode();
                if (bankCode != null) {
                    List<BankAccount> bankAccounts = null;
                    if (netBankingDetails.containsKey(bankCode)) {
                        bankAccounts = netBankingDetails.get(bankCode);
                    }
                    if (bankAccounts == null) {
                        bankAccounts = new ArrayList<BankAccount>();
                    }
                    BankAccount account = new BankAccount();
                    account.setBankCode(bankCode);
                    // Each saved account gets a new lowercase UUID, and the request gets the same
                    // id so later steps can find the account.
                    String accountId = UUID.randomUUID().toString().toLowerCase();
                    account.setAccountId(accountId);
                    request.setAccountId(accountId);
                    account.setSecret(request.getNetBankingSecret());
                    account.setLoginId(request.getLoginId());
                    account.setDisplayName(request.getDisplayName());
                    // contains depends on BankAccount.equals. The map is written only when the
                    // account is added.
                    if (bankAccounts.isEmpty() || !bankAccounts.contains(account)) {
                        bankAccounts.add(account);
                        netBankingDetails.put(bankCode, bankAccounts);
                        securePrefs.putString3(key, AccountJson.toJson(netBankingDetails));
                    }
                }
            }
        }
    }

    /**
     * Moves the staged local private-key share into the live local fragment key and removes the
     * staged entry. When nothing is staged, getString with a null default writes null.
     */
    public static void commitPrivateKeyRotation(SecurePrefs securePrefs, PaymentRequest request) {
        String kRotatedPrivateKey = "drabedor2fa_rotate_pk_local";
        if (request.shouldRotatePrivateKey()) {
            securePrefs.putString3("drabedor2fa_pk_local_fragment", securePrefs.getString(kRotatedPrivateKey, null));
            securePrefs.removeKey(kRotatedPrivateKey);
        }
    }

    public static boolean containsCsvValue(String csv, String value) {
        if (isNotBlankValue(csv)) {
            // Matches whole entries exactly, without trimming, so "a, b" contains " b" but not
            // "b".
            List<String> entries = Arrays.asList(csv.split(","));
            return entries.contains(value);
        }
        return false;
    }

    public static boolean isNotBlankValue(String input) {
        // The exact negation of isNullOrBlank: false for null, whitespace only, or "null".
        return input != null && !input.trim().isEmpty() && !input.trim().equals("null");
    }

    /**
     * Any value other than "sandbox", in any case, selects production, and staging is always
     * cleared here. environment must not be null. Because getTargetServerUrl returns the static
     * field when it is set, the URL chosen here is what that method returns afterwards.
     */
    public static synchronized void setEnvironment(SecurePrefs securePrefs, String environment) {
        if (environment.equalsIgnoreCase("sandbox")) {
            CurrencyDefaults.isProduction = false;
            CurrencyDefaults.isStaging = false;
            CurrencyDefaults.isSandbox = true;
            CurrencyDefaults.serverUrl = AppConfig.getInstance().getString("Drabedor_sandbox_url");
        } else {
            CurrencyDefaults.isProduction = true;
            CurrencyDefaults.isStaging = false;
            CurrencyDefaults.isSandbox = false;
            CurrencyDefaults.serverUrl = AppConfig.getInstance().getString("Drabedor_server_url");
        }
        if (securePrefs != null) {
            String key = "DRABEDOR2FA_TARGET_SERVER_URL";
            String storedUrl = securePrefs.getString(key, "");
            // Written to prefs only when it differs, ignoring case, so repeated calls with the
            // same environment do not rewrite it.
            if (!CurrencyDefaults.serverUrl.equalsIgnoreCase(storedUrl)) {
                securePrefs.putString3(key, CurrencyDefaults.serverUrl);
            }
        }
    }

    public static void finishAfterResult(final Activity activity, SecurePrefs securePrefs, String globalSessionID, PaymentRequest request, ResultEntry result) {
        // Session keys, including the saved accounts map, are removed before the redirect, and the
        // activity is finished last.
        clearSessionPrefs(securePrefs);
        redirectWithResult(request.getCallbackUrl(), result, request.usesPostMessage(), request.getFrameId());
        if ((activity) != null) {
            activity.finish();
        }
    }

    public static void showSessionError(Activity activity,SecurePrefs securePrefs,PaymentRequest request,String globalSessionId){
        SessionNavigator.getInstance().show(activity, securePrefs, request, globalSessionId);
    }

    public static String getDensityBucket(Context context) {
        if (context != null) {
            // Maps exact densityDpi values to bucket names. Any value not listed, such as 213 or
            // 240, falls to "hdpi"; for example, 420 gives "xxhdpi".
            switch (context.getResources().getDisplayMetrics().densityDpi) {
                case 340:
                case 360:
                case 400:
                case 420:
                case 440:
                case 450:
                case 480:
                    return "xxhdpi";
                case 260:
                case 280:
                case 300:
                case 320:
                    return "xhdpi";
                case 560:
                case 600:
                case 640:
                    return "xxxhdpi";
                case 140:
                case 160:
                    return "mdpi"; // Android default
                case 120:
                    return "ldpi";
                default:
                    return "hdpi";
            }
        } else {
            // odd - called with null context. Continue with no density bucket.
            return null;
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Keeps only the server URL and the encrypt flag across a full clear. A missing URL is
     * restored as "", which getTargetServerUrl treats as blank.
     */
    public static void clearPrefsKeepingServer(SecurePrefs securePrefs) {
        String serverKey = "DRABEDOR2FA_TARGET_SERVER_URL";
        String serverUrl = securePrefs.getString(serverKey, "");

        String transformKey = "drabedor2fa_pref_mk_encrypt_with_aks";
        boolean transformFlag = securePrefs.getBoolean(transformKey, false);

        securePrefs.clearAll();
        securePrefs.putString3(serverKey, serverUrl);
        securePrefs.putBoolean(transformKey, transformFlag);
    }

    /**
     * Removes the verified, fingerprint and PIN-setup flags along with the whole saved accounts
     * map; other keys stay.
     */
    public static void clearSessionPrefs(SecurePrefs securePrefs) {
        
        String isVerifiedKey = "drabedor2fa_isVerified";
       
        String fingerprintKey = "drabedor2fa_use_fingerprint";
       
        String pinSetupKey = "drabedor2fa_is_pin_setup";

      
        String netBankingDetails = "drabedor2fa_netbanking_details";

        securePrefs.removeKeys(isVerifiedKey, fingerprintKey, pinSetupKey, netBankingDetails);
    }

    public static int getPaymentTypeCode(PaymentMode paymentType) {
        // A null mode yields 0, otherwise the mode's own code.
        int typeCode = 0;
        if (paymentType != null) {
            typeCode = paymentType.getCode();
        }
        return typeCode;
    }

    public static String[] getAppVersionInfo(Context context) {
        // Slot 0 holds versionName and slot 1 holds versionCode as text. Both stay null when the
        // package info cannot be read.
        String[] versionInfo = new String[2];
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            versionInfo[0] = packageInfo.versionName;
            versionInfo[1] = String.valueOf(packageInfo.versionCode);
        }
        return versionInfo;
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            // Flag 0 requests no extra details. A NameNotFoundException gives null, which both
            // callers check.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
        return packageInfo;
    }

    public static boolean checkDeviceSecurity(Context context) {
        return DeviceSecurity.isDeviceSecure(context);
    }

    public static void hideKeyboard(Activity activity, View focusedView) {
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                View targetView = focusedView;
                // Falls back to the focused view, then to a new View on the activity, so
                // hideSoftInputFromWindow always receives a View.
                if (targetView == null) {
                    targetView = activity.getCurrentFocus();
                    if (targetView == null) targetView = new View(activity);
                }
                inputMethodManager.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
            }
        }
    }

    public static void handleAccountChange(Activity activity,SecurePrefs securePrefs,PaymentRequest request,ResultEntry result){
        Map<BankCode, List<BankAccount>> savedAccounts = null;

        String prefKey = "drabedor2fa_netbanking_details";

        String payload = securePrefs.getString(prefKey,"");
        // Works only when a non-blank map is stored; otherwise it neither redirects nor finishes.
        if (isNotBlankValue(payload)){
            savedAccounts = AccountJson.fromJson(payload);
            boolean deleted = savedAccounts.containsKey(request.getBankCode());
            if(deleted){
                // Removing the bank's entry deletes all accounts saved for it, and the request's
                // bank and account fields are reset so the next flow starts without a selection.
                savedAccounts.remove(request.getBankCode());
                request.setBankCode(null);
                request.setBankAccount(null);
                request.setAccountStatus(0);
                request.setCustomerId("");
                request.setUserName("");
                request.setAccountNumber("");
                request.setAccountName("");
                request.setNetBankingSecret("");
                request.setAccountId("");
                request.setLoginUrl("");
                request.setNetBankingFlow("");
                request.setBankName("");
            }
            securePrefs.putString3(prefKey, AccountJson.toJson(savedAccounts));

            // With no result given, it builds ACCOUNT_CHANGE with both flags true, which gives
            // BANK_LOGIN_DRABEDOR_ENABLED.
            ResultEntry finalResult = result != null ? result : createBankAuthResult(true, true, StatusCode.ACCOUNT_CHANGE, activity.getString(R.string.mk_2fa_account_change));
            redirectWithResult(request.getCallbackUrl(), finalResult, request.usesPostMessage(), request.getFrameId());
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public static void handleNetBankingResult(final FragmentActivity activity, SecurePrefs securePrefs, String globalSessionID, PaymentRequest request, ResultEntry result,
                                       final boolean showOtpFragment, final boolean captureAnalytics, final String responseKey, final String responseMessage, final int responseCode, final String callbackMessage) {
        // Session keys are cleared whatever follows.
        clearSessionPrefs(securePrefs);
        if (request != null) {
            // When the OTP fragment is queued, this returns without a redirect or finish.
            // Otherwise it redirects and finishes only when a callback URL exists, and reports
            // through CallbackHolder first if asked.
            if (!showOtpFragment || !showOtpFragment(activity, request, globalSessionID)) {
                if (isNotBlankValue(request.getCallbackUrl())) {
                    redirectWithResult(request.getCallbackUrl(), result, request.usesPostMessage(), request.getFrameId());
                    if (captureAnalytics) {
                        CallbackHolder.getInstance().finishWithDetails(null, globalSessionID, responseKey, null, responseMessage, responseCode, callbackMessage);
                    }
                    activity.finish();
                }
            }
        }
    }

    /**
     * Reports through CallbackHolder when asked, then finishes the activity when it is not null.
     */
    public static void finishWithAnalytics(Activity activity, String globalSessionID, boolean captureAnalytics, String responseKey, String responseMessage, int responseCode, String callbackMessage) {
        if (captureAnalytics) {
            CallbackHolder.getInstance().finishWithDetails(null, globalSessionID, responseKey, null, responseMessage, responseCode, callbackMessage);
        }
        if (activity != null) {
            activity.finish();
        }
    }

    public static void finishWithResult(final FragmentActivity activity, SecurePrefs securePrefs, String globalSessionID, PaymentRequest request, ResultEntry result,
                                        final boolean showOtpFragment, final boolean captureAnalytics, final String responseKey, final String responseMessage, final int responseCode, final String callbackMessage) {
        String kServerEndpoint = "DRABEDOR2FA_TARGET_SERVER_URL";

        String kEnvironmentSet = "drabedor2fa_pref_mk_encrypt_with_aks";

        // Does the same as clearPrefsKeepingServer, so this path wipes every pref, including saved
        // accounts, before the result is sent.
        String serverEndpoint = securePrefs.getString(kServerEndpoint, "");
        boolean anyServerSet = securePrefs.getBoolean(kEnvironmentSet, false);
        securePrefs.clearAll();
        securePrefs.putString3(kServerEndpoint, serverEndpoint);
        securePrefs.putBoolean(kEnvironmentSet, anyServerSet);
        if (request != null) {
            if (!showOtpFragment || !showOtpFragment(activity, request, globalSessionID)) {
                // The redirect and the finish need both a non-null activity and a non-blank
                // callback URL.
                if (activity != null && isNotBlankValue(request.getCallbackUrl())) {
                    redirectWithResult(request.getCallbackUrl(), result, request.usesPostMessage(), request.getFrameId());
                    finishWithAnalytics(activity, globalSessionID, captureAnalytics, responseKey, responseMessage, responseCode, callbackMessage);
                }
            }
        }
    }


    /**
     * Net banking together with a payment login gives BANK_LOGIN_DRABEDOR_ENABLED, for example
     * (true, true). Any other pair, such as (true, false), gives BANK_AUTH.
     */
    public static ResultEntry createBankAuthResult(boolean isNetBanking, boolean paymentLogin, StatusCode status, String message) {
        AuthType authType = AuthType.BANK_AUTH;
        if (isNetBanking && paymentLogin) {
            authType = AuthType.BANK_LOGIN_DRABEDOR_ENABLED;
        }
        return new ResultEntry(authType, status, message);
    }

    /**
     * The same choice as createBankAuthResult, but a net-banking login gives
     * BANK_LOGIN_DRABEDOR_DISABLED.
     */
    public static ResultEntry createBankAuthDisabledResult(boolean isNetBanking, boolean paymentLogin, StatusCode status, String message) {
        AuthType authType = AuthType.BANK_AUTH;
        if (isNetBanking && paymentLogin) {
            authType = AuthType.BANK_LOGIN_DRABEDOR_DISABLED;
        }
        return new ResultEntry(authType, status, message);
    }

    /**
     * Like clearPrefsKeepingServer, but also keeps the saved accounts JSON. A missing map is
     * restored as "", which the account helpers treat as none saved.
     */
    public static void clearPrefsKeepingDetails(SecurePrefs securePrefs) {
        String key = "DRABEDOR2FA_TARGET_SERVER_URL";
       
        String environment = "drabedor2fa_pref_mk_encrypt_with_aks";
        
        String bankDetails = "drabedor2fa_netbanking_details";
        String server = securePrefs.getString(key, "");
        boolean savedEnv  = securePrefs.getBoolean(environment, false);
        String netbankingDetails = securePrefs.getString(bankDetails, "");
        securePrefs.clearAll();
        securePrefs.putString3(key, server);
        securePrefs.putBoolean(environment, savedEnv);
        securePrefs.putString3(bankDetails, netbankingDetails);
    }

    /**
     * Creates an RSA key pair and splits the encoded private key into a random share and an XOR
     * share, as migratePinToSplitKeys does. The map keys match the pref keys that method uses, and
     * the public key is added as base64. Returns null on any failure.
     */
    public static Map generateKeyMap() {
        HashMap<String, String> keyMap = null;
        String localShareKey = "drabedor2fa_pk_local_fragment";
        String serverShareKey = "private_key_server_fragment";
        try {
            keyMap = new HashMap<>();
            KeyPair keyPair = Crypto.generateRsaKeyPair();
            Key privateKey = keyPair.getPrivate();
            Key publicKey = keyPair.getPublic();

            // Both shares match the encoded key length, so xorStrings on them gives back these
            // bytes exactly.
            byte[] keyData = privateKey.getEncoded();
            byte[] share1 = new byte[keyData.length];
            byte[] share2 = new byte[keyData.length];

            for (int i = 0; i < keyData.length; i++) {
                share1[i] = (byte) Crypto.randomInt(256);
                share2[i] = (byte) (share1[i] ^ keyData[i]);
            }

            // Convert to strings
            String keyFrag = ByteCodec.encodeBase64(share1);
            String cipherFrag = ByteCodec.encodeBase64(share2);

            // Clean up raw arrays
            Arrays.fill(keyData, (byte) 0);
            Arrays.fill(share1, (byte) 0);
            Arrays.fill(share2, (byte) 0);

            // Store shares in result map
            keyMap.put("customer_public_key", ByteCodec.encodeBase64(publicKey.getEncoded()));
            keyMap.put(localShareKey, keyFrag);
            keyMap.put(serverShareKey, cipherFrag);
            return keyMap;
        } catch (Exception ex) {
            PaymentUtils.logException(LOG_TAG, ex);
            return null;
        }
    }

    /**
     * A null input returns replacement untrimmed; anything else is trimmed, so "  ab " gives "ab"
     * and "" stays "".
     */
    public static String trimOrDefault(String input, String replacement) {
        if (input == null) return replacement;
        return input.trim();
    }

}
