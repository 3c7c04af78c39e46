/*
 * Payment outcome carried as a Serializable, with custom handling for its JSONObject payload. On
 * write, the payload goes out as its JSON string after the default fields. On read, it is rebuilt
 * from that string, because JSONObject itself is not serializable. setSessionInfo keeps a copy of
 * the object it is given, while the other setters store their arguments as passed.
 */
package app.drabedor;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentResult implements Serializable {
    /**
     * Fixed at construction, and the only value the constructor takes.
     */
    public final String sessionId;
    public String referenceId;
    public Map details;
    public Map options;
    public String merchantId;
    public String message;
    public ApiError status;
    public String orderId;
    public String transactionId;
    public String signature;
    public JSONObject payload;
    public boolean pending = false;
    public boolean confirmed = false;
    public String challengeKey;
    public Set allowedMethods;
    public SessionInfo sessionInfo;

    public PaymentResult(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMessage() {
        return message;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isPending() {
        return pending;
    }

    public String getChallengeKey() {
        return challengeKey;
    }

    public void setChallengeKey(String challengeKey) {
        this.challengeKey = challengeKey;
    }

    public void setDetails(Map details) {
        this.details = details;
    }

    public void setAllowedMethods(Set allowedMethods) {
        this.allowedMethods = allowedMethods;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public void setStatus(ApiError status) {
        this.status = status;
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        // Stores a copy, so later changes to the caller's object do not reach this result. A null
        // argument yields an empty SessionInfo rather than null.
        this.sessionInfo = SessionInfo.copyOf(sessionInfo);
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setOptions(Map options) {
        this.options = options;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Map getDetails() {
        return details;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public Map getOptions() {
        return options;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Set getAllowedMethods() {
        return allowedMethods;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public ApiError getStatus() {
        return status;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * The payload is nulled during defaultWriteObject, which would otherwise fail on the
     * non-serializable JSONObject. It is restored in finally even if writing throws. The JSON
     * text, or null, follows as one extra object.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JSONObject json = payload;
        payload = null;
        try {
            out.defaultWriteObject();
        } finally {
            payload = json;
        }
        out.writeObject(json == null ? null : json.toString());
    }

    /**
     * Reads the default fields, then the trailing JSON string. A stream that ends without that
     * extra object raises OptionalDataException with eof set, which is read as a null payload; any
     * other optional data is rethrown. Unparseable text becomes an InvalidObjectException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json;
        try {
            json = (String) in.readObject();
        } catch (OptionalDataException e) {
            if (!e.eof) {
                throw e;
            }
            json = null;
        }
        try {
            payload = json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
