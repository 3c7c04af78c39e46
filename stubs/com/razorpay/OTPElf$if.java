/*
 * Stand-in for the Razorpay checkout SDK's hidden OTPElf core (absent from the served checkout
 * AAR 1.6.33), with the members OTPElf calls by name. The page scripts and styles that the SDK
 * fetches from its server are not rebuilt: they are empty, so pages get no OTP overlay.
 */
package com.razorpay;

public final class OTPElf$if {

    private OTPElf$if() {
    }

    /** Initialises the core; nothing to prepare here. */
    public static void ʻ() {
    }

    /** Version of the core. */
    public static String ˋ() {
        return "0.0.0";
    }

    /** Main page script. */
    public static String ᐝ() {
        return "";
    }

    /** Extra page script. */
    public static String ˎ() {
        return "";
    }

    /** Page styles. */
    public static String ˏ() {
        return "";
    }
}
