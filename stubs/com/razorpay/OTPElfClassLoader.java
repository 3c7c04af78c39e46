/* Stand-in for the Razorpay checkout SDK's OTPElf class loader (absent from the served checkout AAR 1.6.33): loads the named class from the app. */
package com.razorpay;

public final class OTPElfClassLoader {

    private OTPElfClassLoader() {
    }

    public static Class<?> load(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }
}
