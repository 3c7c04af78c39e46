/*
 * Stand-in for the Dortarix HyperSDK's web view holder (payment gateway SDK, not served by any
 * registry): only its SDK-debug flag, which is off.
 */
package in.dortarix.android_lib.core;

public final class DynamicWebView {

    public static boolean a = false;

    private DynamicWebView() {
    }
}
