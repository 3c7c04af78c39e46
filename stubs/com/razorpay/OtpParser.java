/*
 * Stand-in for the Razorpay checkout SDK's OTP parser (absent from the served checkout AAR 1.6.33).
 * An SMS carries an OTP when it speaks of one (OTP, one time password, verification code, code,
 * password, PIN) and holds a standalone group of 4 to 8 digits; the first such group is the OTP.
 * The bank is the sender's header without its operator prefix ("VM-HDFCBK" gives "HDFCBK").
 */
package com.razorpay;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OtpParser {

    private static final Pattern KEYWORD = Pattern.compile(
            "\\b(otp|one[ -]?time[ -]?password|verification code|code|password|pin)\\b");
    private static final Pattern DIGITS = Pattern.compile("(?<![\\d.,])(\\d{4,8})(?![\\d.,]\\d)");

    private OtpParser() {
    }

    public static OtpMessage parse(String message, String sender) {
        if (message == null || !KEYWORD.matcher(message.toLowerCase(Locale.ROOT)).find()) {
            return null;
        }
        Matcher digits = DIGITS.matcher(message);
        if (!digits.find()) {
            return null;
        }
        String bank = sender;
        if (sender != null && sender.indexOf('-') >= 0) {
            bank = sender.substring(sender.lastIndexOf('-') + 1);
        }
        return new OtpMessage(digits.group(1), sender, bank);
    }
}
