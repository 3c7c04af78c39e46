/*
 * Stand-in for the Razorpay checkout SDK's configuration (absent from the served checkout AAR 1.6.33).
 * The gateway's address is a setting: the "razorpay.api" system property, else the public one.
 */
package com.razorpay;

public final class SdkConfig {

    public static String moduleName = "checkout";
    public static String encodedValueC = "";
    public static String apiBaseUrl = System.getProperty("razorpay.api", "https://api.razorpay.com/v1/");

    private SdkConfig() {
    }
}
