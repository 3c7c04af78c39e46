/*
 * Carries one payment between the host and the SDK as a plain Serializable bean. The host fills
 * the public fields, and SDK code reads them through the getters and writes values back through
 * the setters. The three nested objects are created with the request and travel inside it when it
 * is serialized. The two static fields stay in the process and are never written out with a
 * request.
 */
package app.drabedor;

import java.io.Serializable;

import model.CustomerInfo;
import model.MerchantInfo;
import model.OrderInfo;

/**
 * One payment as the host page hands it to the SDK (the "CONFIG" extra of DrabedorSDKActivity): the
 * merchant, amount and bank, where the result goes, and the fields the init result fills in.
 * Fields are public for the host that builds it; the SDK reads them through the getters.
 */
public class PaymentRequest implements Serializable {

    /** Per-process session state, reset when a session ends. */
    public static Object sessionState;
    /**
     * SessionStore.store writes this field. Being static, it is shared by every request in the
     * process and is not part of a request's serialized form, so it stays with the process rather
     * than with any one request.
     */
    public static Object sessionData;

    /** Where the result goes: a page URL, or a script function when it is not http(s). */
    public String callbackUrl;
    /** True when the result goes to an iframe of the page (frameId) instead of the page itself. */
    public boolean postMessage;
    /**
     * Like every int field here that the host leaves unset, this defaults to 0. It picks the
     * target iframe only when postMessage is true; otherwise the page itself gets the result.
     */
    public int frameId;
    /**
     * Its getCode() number is how Settings.paymentUrls keys the mode, so a DEBIT request (code 2)
     * corresponds to the URLs listed under "2" there.
     */
    public PaymentMode paymentMode;
    public PaymentType paymentType;
    public BankCode bankCode;
    /**
     * A host that never sets currency gets CurrencyDefaults.DEFAULT_CURRENCY rather than null, so
     * getCurrency returns null only if the host assigns null itself.
     */
    public CurrencyCode currency = CurrencyDefaults.DEFAULT_CURRENCY;
    /**
     * This is the number of decimal digits in amount. With exponent 3 the same 12345 means 12.345,
     * and with exponent 0 it means 12345 whole units; the default of 2 matches the example on
     * amount.
     */
    public int currencyExponent = 2;
    /** Amount in minor units (12345 with exponent 2 is 123.45). */
    public long amount;
    public long billAmount;
    /** Transaction timeout in milliseconds; 0 or less means none. */
    public long timeout;
    public int bankTxnTimeout;
    public int enablementFlag;
    /** Comma-separated merchant keys that are blocked when enablementFlag is 1. */
    public String disabledList;
    public String merchantKey;
    public String merchantId;
    /**
     * Unlike merchantId, this field also has a setter, so SDK code can replace the name the host
     * supplied.
     */
    public String merchantName;
    public String merchantAppId;
    public String merchantCustomerId;
    public MerchantInfo partnerMerchantInfo;
    public CustomerInfo customerInfo;
    public OrderInfo orderInfo;
    /**
     * orderId and transactionId, like several account fields further down, have setters but no
     * getters here. Code that reads them must use the public field directly.
     */
    public String orderId;
    public String transactionId;
    public String referenceId;
    public String message;
    /**
     * pending and confirmed start false and are only ever set through their setters; there are no
     * getters for them here.
     */
    public boolean pending;
    public boolean confirmed;
    public String challengeKey;
    /** Server challenge, RSA-encrypted to the customer key; answered in signature. */
    public String challenge;
    /**
     * This is the request's own answer to challenge, written through setSignature. It is separate
     * from securityInfo.signature, which holds the signature as the server sent it.
     */
    public String signature;
    /** The bank's entry from the init result: name, bank code (state), flow code, API and consent versions. */
    public SessionInfo sessionInfo;
    /**
     * flowCode has both a getter and a setter, so the value the host supplied can be overwritten
     * by SDK code after the request is built.
     */
    public int flowCode;
    public int providerId;
    public int cardScheme;
    public String cardId;
    public String bankName;
    public String bankCustomData;
    public String bankTxnId;
    public String bankAccountId;
    public String bankPhoneNumHash;
    public String bankPhoneNumHashAlg;
    public String bankPhoneNumSalt;
    public String phoneNumber;
    public String verifiedPhone;
    public String coolingPeriodInfo;
    public String customInfo;
    public String entityId;
    public String entityType;
    public String entityToken;
    public String txnPublicKey;
    /** "login" for a net-banking login flow. */
    public String netBankingFlow;
    public String netBankingRef;
    public String accountRef;
    public String netBankingSecret;
    public String netBankingCustomerId;
    /**
     * Read through hasEncryptedNetBankingDetails; it defaults to false when the host does not set
     * it.
     */
    public boolean encryptedNetBankingDetails;
    public String loginId;
    public String displayName;
    public String loginUrl;
    public String userName;
    public String customerId;
    public String accountId;
    public String accountName;
    public String accountNumber;
    public String accountAlias;
    public String accountToken;
    /**
     * accountStatus, like the other account fields around it, is write-only from the SDK's side
     * through its setter. Until it is set it stays 0.
     */
    public int accountStatus;
    public BankAccount bankAccount;
    public String deviceUuid;
    /** True when the customer pays with biometrics, so the consent carries the biometric public key. */
    public boolean biometric;
    /**
     * iframe is independent of postMessage: hasIframe reads this field and usesPostMessage reads
     * the other, and nothing in this class keeps the two consistent.
     */
    public boolean iframe;
    public boolean rotateBiometricKey;
    public boolean rotatePrivateKey;
    /**
     * These three nested objects are final and built together with the request, so their getters
     * never return null. Callers fill the objects' fields instead of replacing them. Each class is
     * Serializable, so the request can be serialized with them inside.
     */
    public final SecurityInfo securityInfo = new SecurityInfo();
    public final Settings settings = new Settings();
    public final RetryPolicy retryPolicy = new RetryPolicy();

    /**
     * Each accessor only reads or writes its field, with no checks, defaults or copies. Null or
     * out-of-range values the host sets therefore reach the SDK unchanged, and returned objects
     * are the request's own instances.
     */
    public String getCallbackUrl() {
        return callbackUrl;
    }

    public boolean usesPostMessage() {
        return postMessage;
    }

    public int getFrameId() {
        return frameId;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public BankCode getBankCode() {
        return bankCode;
    }

    /**
     * setBankCode lets SDK code replace the bank the host picked. Later reads through getBankCode
     * then see the new value.
     */
    public void setBankCode(BankCode bankCode) {
        this.bankCode = bankCode;
    }

    public CurrencyCode getCurrency() {
        return currency;
    }

    public int getCurrencyExponent() {
        return currencyExponent;
    }

    public long getAmount() {
        return amount;
    }

    public long getBillAmount() {
        return billAmount;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getBankTxnTimeout() {
        return bankTxnTimeout;
    }

    public int getEnablementFlag() {
        return enablementFlag;
    }

    public String getDisabledList() {
        return disabledList;
    }

    public String getMerchantKey() {
        return merchantKey;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantAppId() {
        return merchantAppId;
    }

    public String getMerchantCustomerId() {
        return merchantCustomerId;
    }

    public MerchantInfo getPartnerMerchantInfo() {
        return partnerMerchantInfo;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setChallengeKey(String challengeKey) {
        this.challengeKey = challengeKey;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public int getFlowCode() {
        return flowCode;
    }

    public void setFlowCode(int flowCode) {
        this.flowCode = flowCode;
    }

    public int getProviderId() {
        return providerId;
    }

    public int getCardScheme() {
        return cardScheme;
    }

    public String getCardId() {
        return cardId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCustomData() {
        return bankCustomData;
    }

    public String getBankTxnId() {
        return bankTxnId;
    }

    /** What the balance request names the payment by: its bank transaction id. */
    public String getDescription() {
        return bankTxnId;
    }

    public String getBankAccountId() {
        return bankAccountId;
    }

    public void setBankAccountId(String bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public String getBankPhoneNumHash() {
        return bankPhoneNumHash;
    }

    public String getBankPhoneNumHashAlg() {
        return bankPhoneNumHashAlg;
    }

    public String getBankPhoneNumSalt() {
        return bankPhoneNumSalt;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getVerifiedPhone() {
        return verifiedPhone;
    }

    public String getCoolingPeriodInfo() {
        return coolingPeriodInfo;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getEntityToken() {
        return entityToken;
    }

    public String getTxnPublicKey() {
        return txnPublicKey;
    }

    public String getNetBankingFlow() {
        return netBankingFlow;
    }

    public void setNetBankingFlow(String netBankingFlow) {
        this.netBankingFlow = netBankingFlow;
    }

    public String getNetBankingRef() {
        return netBankingRef;
    }

    public String getAccountRef() {
        return accountRef;
    }

    public String getNetBankingSecret() {
        return netBankingSecret;
    }

    public void setNetBankingSecret(String netBankingSecret) {
        this.netBankingSecret = netBankingSecret;
    }

    public String getNetBankingCustomerId() {
        return netBankingCustomerId;
    }

    public boolean hasEncryptedNetBankingDetails() {
        return encryptedNetBankingDetails;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public void setAccountAlias(String accountAlias) {
        this.accountAlias = accountAlias;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public boolean hasBiometric() {
        return biometric;
    }

    public boolean hasIframe() {
        return iframe;
    }

    public boolean shouldRotateBiometricKey() {
        return rotateBiometricKey;
    }

    public boolean shouldRotatePrivateKey() {
        return rotatePrivateKey;
    }

    /** A challenge comes with the request when the server wants it answered. */
    public boolean needsSignature() {
        // The decision rests entirely on PaymentUtils.isNotBlankValue. Whatever that method treats
        // as absent makes the request skip signing, and every other challenge value requires a
        // signature.
        return PaymentUtils.isNotBlankValue(challenge);
    }

    public SecurityInfo getSecurityInfo() {
        return securityInfo;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public Settings getSettings() {
        return settings;
    }

    /** The request's signature as the server last sent it. */
    public static class SecurityInfo implements Serializable {
        /**
         * This is the server's signature, set through setSignature on this object. It is distinct
         * from PaymentRequest.signature, which answers the challenge.
         */
        public String signature;

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }

    /** Merchant settings: paymentUrls is a JSON object of payment-mode code to the page URLs allowed to pay. */
    public static class Settings implements Serializable {
        /**
         * paymentUrls is kept as a raw JSON string and parsed by whoever reads it. Since JSON
         * object keys are strings, the modes appear as "1", "2" and "3", matching
         * PaymentMode.getCode().
         */
        public String paymentUrls;

        public String getPaymentUrls() {
            return paymentUrls;
        }
    }

    /** How many payment attempts the bank allows this customer. */
    public static class RetryPolicy implements Serializable {
        /**
         * maxAttempts is 0 unless the host sets it, because nothing here assigns a default.
         */
        public int maxAttempts;

        public int getMaxAttempts() {
            return maxAttempts;
        }
    }
}
