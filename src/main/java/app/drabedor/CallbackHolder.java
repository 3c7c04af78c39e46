/*
 * Keeps one process-wide callback holder, created lazily by getInstance and dropped by
 * clearInstance, through which a closing screen reports a transaction's failure, details, codes or
 * status flags. Each finishWith method reports first and then calls finish on the given activity
 * when it is not null. finishWithCode and finishWithFlags add a code or status report only when
 * their count or flags are nonzero, then go on through finishWithDetails.
 */
package app.drabedor;

import android.app.Activity;

import java.io.Serializable;

import org.json.JSONObject;

public class CallbackHolder implements Serializable {
    public static final String TAG = CallbackHolder.class.getSimpleName() + "-Callback-Drabedor";
    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed object and not a partly written reference.
     */
    public static volatile CallbackHolder instance;

    /**
     * Refuses a second instance while one is held; after clearInstance has set the field to null a
     * new one can be built again.
     */
    public CallbackHolder(){
        if(instance != null) {
            throw new RuntimeException("An object is already initialized");
        }
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test under the lock stops two threads that both saw null from each creating one.
     */
    public static CallbackHolder getInstance(){
        if (instance == null) {
            synchronized (CallbackHolder.class) {
                if (instance == null) {
                    instance = new CallbackHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Options is a bit mask, with bits 1 and 2 tested separately; the held instance is set to null
     * whatever bits are passed.
     */
    public static void clearInstance(int options) {
        if (instance != null) {
            synchronized (CallbackHolder.class) {
                if (instance != null) {
                    if ((options & 1) > 0) {
                    }
                    if ((options & 2) > 0) {
                    }
                    instance = null;
                }
            }
        }
    }
    /**
     * Passes 1, so only the first bit of the mask is set.
     */
    public static void clearDefault(){
        clearInstance(1);
    }

    public void onResult(int resultCode, JSONObject result){
        synchronized (CallbackHolder.class) {
        }
    }

    public void finishWithError(Activity activity, String txnId, String authTokenKey, String authToken, int resultCode, String error) {
        reportFailure(txnId, authTokenKey, authToken, resultCode, error);
        if(activity != null){
            activity.finish();
        }
    }

    public void finishWithDetails(Activity activity, String txnId, String authTokenKey, String authToken, String decryptionToken, int resultCode, String error) {
        reportDetails(txnId, authTokenKey, authToken, decryptionToken, resultCode, error);
        if(activity != null){
            activity.finish();
        }
    }

    /**
     * A nerrors of 0 skips the code report, and the details report and finish still follow.
     */
    public void finishWithCode(Activity activity, String txnId,  String authTokenKey, String authToken, String decryptionToken,  int resultCode, String error, int nerrors) {
        if(nerrors != 0) {
            reportCode(txnId, nerrors);
        }
        finishWithDetails(activity, txnId,  authTokenKey, authToken, decryptionToken, resultCode, error);
    }

    /**
     * Flags of 0 skip the status report entirely; otherwise the flags go out with both boolean
     * markers before the details report and finish.
     */
    public void finishWithFlags(Activity activity, String txnId,  String authTokenKey, String authToken, String decryptionToken, int resultCode, String error, int flags, boolean afKf, boolean afRacp) {
        if(flags != 0) {
            reportStatus(txnId, flags, afKf, afRacp);
        }
        finishWithDetails(activity, txnId,  authTokenKey, authToken, decryptionToken, resultCode, error);
    }

    /**
     * Sends the code through reportStatus as its flags value, with both boolean markers false.
     */
    public void reportCode(String txnId, int code){
        reportStatus(txnId, code, false, false);
    }

    public void reportFailure(String txnId, String authTokenKey, String authToken, int resultCode, String error){
        synchronized (CallbackHolder.class) {
        }
    }

    public void reportStatus(String txnId, int flags, boolean afKf, boolean afRacp){
        synchronized (CallbackHolder.class) {
        }
    }

    public void reportEvent(String txnId, String authTokenKey, String event){
        synchronized (CallbackHolder.class) {
        }
    }

    public void reportDetails(String txnId, String authTokenKey, String authToken, String decryptionToken, int resultCode, String error){
        synchronized (CallbackHolder.class) {
        }
    }
}
