/*
 * Holds one saved account as a plain Serializable bean. Each accessor reads or writes its own
 * field directly and nothing checks the values, so any field may be null until it is set and
 * either flag reads false until it is set. Some fields have only a setter (displayName, loginId,
 * secret) and some only a getter (accountNumber, accountToken, customerId, encryptedSecret), so
 * those values can be written or read only through whatever else fills or reads the object.
 */
package app.drabedor;

import java.io.Serializable;

/**
 * A bank account saved for net banking or card payments. AccountJson writes and reads it; an
 * entry without a netBankingAccountRef is read field by field, so every field here is a string, a
 * bank or a flag.
 */
public class BankAccount implements Serializable {
    /**
     * Both setBank and setBankCode assign this one field, so either call fills the bank.
     */
    private BankCode bank;
    private String accountAlias;
    private String accountNumber;
    private String accountToken;
    private String bankAccountId;
    private String customerId;
    private String deviceUuid;
    private String displayName;
    private String loginId;
    private String secret;
    private String encryptedSecret;
    /**
     * A primitive flag, false until setSecretEncrypted is called.
     */
    private boolean secretEncrypted;
    private String accountPrefix;
    private String netBankingAccountId;
    private String netBankingAccountRef;
    /**
     * A primitive flag, false until set. Its getter is getNetBankAccIdEncryptState rather than an
     * is-prefixed name.
     */
    private boolean netBankAccIdEncryptState;

    public BankCode getBank() {
        return bank;
    }

    public void setBank(BankCode bank) {
        this.bank = bank;
    }

    /**
     * Has the same effect as setBank.
     */
    public void setBankCode(BankCode bank) {
        this.bank = bank;
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public void setAccountAlias(String accountAlias) {
        this.accountAlias = accountAlias;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public String getBankAccountId() {
        return bankAccountId;
    }

    /**
     * Writes bankAccountId, which is read back through getBankAccountId even though the two names
     * differ.
     */
    public void setAccountId(String bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getEncryptedSecret() {
        return encryptedSecret;
    }

    public boolean isSecretEncrypted() {
        return secretEncrypted;
    }

    public void setSecretEncrypted(boolean secretEncrypted) {
        this.secretEncrypted = secretEncrypted;
    }

    public String getAccountPrefix() {
        return accountPrefix;
    }

    public void setAccountPrefix(String accountPrefix) {
        this.accountPrefix = accountPrefix;
    }

    public String getNetBankingAccountId() {
        return netBankingAccountId;
    }

    public void setNetBankingAccountId(String netBankingAccountId) {
        this.netBankingAccountId = netBankingAccountId;
    }

    public String getNetBankingAccountRef() {
        return netBankingAccountRef;
    }

    public void setNetBankingAccountRef(String netBankingAccountRef) {
        this.netBankingAccountRef = netBankingAccountRef;
    }

    public boolean getNetBankAccIdEncryptState() {
        return netBankAccIdEncryptState;
    }

    public void setNetBankAccIdEncryptState(boolean netBankAccIdEncryptState) {
        this.netBankAccIdEncryptState = netBankAccIdEncryptState;
    }
}
