/* Stand-in for the Razorpay checkout SDK's OTPElf class loader (SDK core not served by any registry): loads the named class from the app. */
package com.razorpay;

public final class OTPElfClassLoader {

    private OTPElfClassLoader() {
    }

    public static Class<?> load(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }
}
