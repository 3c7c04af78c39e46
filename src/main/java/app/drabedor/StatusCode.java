package app.drabedor;

import java.util.HashMap;
import java.util.Map;

/**
 * Each status carries a fixed number that is separate from its ordinal. The numbers 4, 36 and 37
 * are unused, so a code must never be derived from ordinal() or from a position in a list.
 */
public enum StatusCode {
    /**
     * A value denoting that none of the other enumeration values apply.
     */
    NONE(0),
    /**
     * A value denoting verification of OTP failed.
     */
    OPT_VERIFY_FAILED(1),
    /**
     * A value denoting that the account has changed.
     */
    ACCOUNT_CHANGE(2),
    /**
     * A value denoting that the OTP screen was closed.
     */
    OTP_SCREEN_CLOSE(3),
    /**
     * A value denoting that the payment screen was closed.
     */
    PAY_SCREEN_CLOSE(5),
    /**
     * A value denoting that the bank account id was not found.
     */
    BANK_ACCOUNTID_NOT_FOUND(6),

    /**
     * A value denoting that maximum retries of OTP have been exceeded.
     */
    OTP_EXCEEDED(7),
    /**
     * A value denoting that maximum retries of resend OTP have been exceeded.
     */
    RESEND_EXCEEDED(8),
    /**
     * A value denoting that the phone number has changed.
     */
    PHONE_CHANGE(9),
    /**
     * A value denoting that phone number hashes do not match.
     */
    PHONE_HASH_MISMATCH(10),
    /**
     * A value denoting that PayPIN authentication is disabled.
     */
    PAYPIN_DISABLED(11),
    /**
     * A value denoting that maximum retries of PayPIN verification have been exceeded.
     */
    PAYPIN_VERIFICATION_EXCEEDED(12),
    /**
     * A value denoting that the public key has expired.
     */
    PUBLIC_KEY_EXPIRED(13),
    /**
     * A value denoting that the customer is not verified.
     */
    UNVERIFIED_CUSTOMER(14),
    /**
     * A value denoting that the customer forgot the PIN.
     */
    FORGOT_PIN(15),
    /**
     * A value denoting an invalid timestamp.
     */
    INVALID_TIMESTAMP(16),
    /**
     * A value denoting bank certificate is invalid.
     */
    INVALID_BANK_CERTIFICATE(17),
    /**
     * A value denoting a merchant id mismatch.
     */
    MERCHANT_ID_MISMATCH(18),
    /**
     * A value denoting that the payment timestamp is too old.
     */
    PAYMENT_TIMESTAMP_OLD(19),
    /**
     * A value denoting that the verify OTP screen should be shown next.
     */
    VERIFY_OTP_SCREEN(20),
    /**
     * A value denoting that the create PIN screen should be shown next.
     */
    CREATE_PIN_SCREEN(21),
    /**
     * A value denoting the payment call step.
     */
    PAYMENT_CALL(22),
    /**
     * A value denoting that the change PIN screen should be shown next.
     */
    CHANGE_PIN_SCREEN(23),
    /**
     * A value denoting that the enable/disable fingerprint screen should be shown next.
     */
    ENABLE_DISABLE_FP_SCREEN(24),
    /**
     * A value denoting the payment screen.
     */
    PAYMENT_SCREEN(25),
    /**
     * A value denoting insufficient balance on the account.
     */
    CA_NOT_ENOUGH_BALANCE(26),
    /**
     * A value denoting not enough balance.
     */
    NOT_ENOUGH_BALANCE(27),
    /**
     * A value indicating that the amount is greater than allowed.
     */
    GREATER_INT_VALUE(28),
    /**
     * A value indicating the merchant has been disabled.
     */
    MERCHANT_DISABLED(29),
    /**
     * A value indicating that the payment timed out.
     */
    PAYMENT_TIMEOUT(30),
    /**
     * A value denoting that the setup code timed out.
     */
    SETUP_CODE_TIMEOUT(31),
    /**
     * A value denoting that the customer is deactivated.
     */
    CUSTOMER_DEACTIVATED(32),
    /**
     * A value denoting an unknown error.
     */
    UNKNOWN_ERROR(33),
    /**
     * A value denoting failure in PayPIN setup.
     */
    PAYPIN_SETUP_FAILED(34),
    /**
     * A value denoting that the SDK mode has changed.
     */
    SDK_MODE_CHANGE(35),
    /**
     * A value indicating an invalid currency exponent.
     */
    INVALID_CURRENCY_EXPONENT(38),
    /**
     * A value indication amount was zero.
     */
    ZERO_INT_VALUE(39),
    /**
     * A value denoting customer account has been flagged.
     */
    ACCOUNT_FLAGGED(40),
    /**
     * A value denoting an error in SDK initialization.
     */
    SDK_INIT_ERROR(41),
    /**
     * A value denoting customer account has been reset.
     */
    ACCOUNT_RESET(42),
    /**
     * A value denoting customer has crossed max verification attempts.
     */
    VERIFICATION_ATTEMPTS_EXCEEDED(43),
    /**
     * A value denoting that the payment url is invalid
     */
    INVALID_PAYMENT_URL(44),
    /**
     * A value denoting that SDK initialization was closed.
     */
    SDK_INIT_CLOSE(45),
    /**
     * A value denoting that biometrics have been modified.
     */
    BIOMETRICS_MODIFIED(46),
    /**
     * A value denoting that the phone number is disabled.
     */
    PHONE_NO_DISABLED(47),
    /**
     * A value denoting that MK2FA is disabled.
     */
    MK2FA_DISABLED(48),
    /**
     * A value denoting that global session ID has already been used.
     */
    GLOBAL_SESSION_ID_REUSED(49),
    /**
     * A value denoting that the transaction has been declined due to cooling period
     */
    TXN_DECLINED_IN_COOLING_PERIOD(50),
    /**
     * A value denoting that biometric authentication is unavailable.
     */
    BIOMETRICS_UNAVAILABLE(51),
    /**
     * A value denoting that the profile has been reset.
     */
    PROFILE_RESET(52);

    /**
     * Maps a number to its constant and is filled once in the static block below. A number with no
     * constant, such as 4 or 36, gives null.
     */
    public static final Map<Integer, StatusCode> BY_CODE = new HashMap<>();
    public static final Map<StatusCode, Integer> CODES = new HashMap<>();

    static {
        // This runs after every constant is built, so code is already set. Codes must stay unique,
        // because a repeated number would leave only the later constant in BY_CODE.
        for (StatusCode code : values()) {
            BY_CODE.put(code.code, code);
            CODES.put(code, code.code);
        }
    }

    /**
     * This is the same number that getCode() returns, for example PAYMENT_CALL is 22.
     */
    public final int code;

    StatusCode(int value) {
        code = value;
    }

    public int getCode() {
        return code;
    }

    /**
     * A new array is built on each call. It is listed by hand in declaration order and currently
     * holds the same 50 constants as values(), so it must be extended by hand when a constant is
     * added.
     */
    public static StatusCode[] allValues() {
        return new StatusCode[]{NONE, OPT_VERIFY_FAILED, ACCOUNT_CHANGE, OTP_SCREEN_CLOSE, PAY_SCREEN_CLOSE, BANK_ACCOUNTID_NOT_FOUND, OTP_EXCEEDED, RESEND_EXCEEDED,
                PHONE_CHANGE, PHONE_HASH_MISMATCH, PAYPIN_DISABLED, PAYPIN_VERIFICATION_EXCEEDED, PUBLIC_KEY_EXPIRED, UNVERIFIED_CUSTOMER, FORGOT_PIN, INVALID_TIMESTAMP,
                INVALID_BANK_CERTIFICATE, MERCHANT_ID_MISMATCH, PAYMENT_TIMESTAMP_OLD, VERIFY_OTP_SCREEN, CREATE_PIN_SCREEN, PAYMENT_CALL, CHANGE_PIN_SCREEN,
                ENABLE_DISABLE_FP_SCREEN, PAYMENT_SCREEN, CA_NOT_ENOUGH_BALANCE, NOT_ENOUGH_BALANCE, GREATER_INT_VALUE, MERCHANT_DISABLED, PAYMENT_TIMEOUT,
                SETUP_CODE_TIMEOUT, CUSTOMER_DEACTIVATED, UNKNOWN_ERROR, PAYPIN_SETUP_FAILED, SDK_MODE_CHANGE, INVALID_CURRENCY_EXPONENT, ZERO_INT_VALUE,
                ACCOUNT_FLAGGED, SDK_INIT_ERROR, ACCOUNT_RESET, VERIFICATION_ATTEMPTS_EXCEEDED, INVALID_PAYMENT_URL, SDK_INIT_CLOSE, BIOMETRICS_MODIFIED,
                PHONE_NO_DISABLED, MK2FA_DISABLED, GLOBAL_SESSION_ID_REUSED, TXN_DECLINED_IN_COOLING_PERIOD, BIOMETRICS_UNAVAILABLE, PROFILE_RESET};
    }
}
