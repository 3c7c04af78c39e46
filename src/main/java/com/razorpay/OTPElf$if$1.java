/*
 * Handles the response to a version request and, when needed, passes the server's version on for
 * loading. A non-null response goes to a static method of the class loaded by OTPElfClassLoader as
 * com.razorpay.OTPElf$if. The resulting JSON's "version" field is compared with the local version
 * and with a floor of 2.0.0.
 */
package com.razorpay;

import org.json.JSONObject;

public final class OTPElf$if$1 implements ResponseCallback {

  @Override
  public void onResponse(String response) {
    if (response != null) {
      JSONObject serverVersion;
      try {
        Object[] args = {response};
        serverVersion = (JSONObject) OTPElfClassLoader.load("com.razorpay.OTPElf$if")
            .getDeclaredMethod("\u02ca", String.class).invoke(null, args);
      } catch (Throwable e) {
        // A failure here is outside the try at 38, so it escapes onResponse; failures rethrown at
        // 45 or 56 are Exceptions and end up in the catch at 60 instead.
        throw sneakyThrow(e.getCause());
      }
      if (serverVersion != null) {
        try {
          Version serverVersionOfOTPElfJS = new Version(serverVersion.getString("version"));
          Version thisVersion;
          try {
            thisVersion = (Version) OTPElfClassLoader.load("com.razorpay.OTPElf$if")
                .getDeclaredMethod("\u02bc", null).invoke(null, null);
          } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
          }
          Version minSupportedVersion = new Version("2.0.0");

          // The call runs only when the two versions differ and compareTo against 2.0.0 returns
          // exactly -1; an equal server version never triggers it.
          if (!thisVersion.equals(serverVersionOfOTPElfJS)
              && serverVersionOfOTPElfJS.compareTo(minSupportedVersion) == -1) {
            try {
              Object[] args = {serverVersionOfOTPElfJS.toString()};
              OTPElfClassLoader.load("com.razorpay.OTPElf$if")
                  .getDeclaredMethod("\u02cb", String.class).invoke(null, args);
            } catch (Throwable e) {
              throw sneakyThrow(e.getCause());
            }
          }
        } catch (Exception e) {
          // A missing "version" key, a Version that cannot be built, or a failing reflective call
          // is reported at level "error" and goes no further.
          Razorbar.report(e, "error", "Could not extract version from server json");
        }
      }
    }
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
