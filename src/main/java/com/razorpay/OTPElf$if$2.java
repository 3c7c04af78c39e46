/*
 * Handles the response to a request made for a key and value, through static methods of the class
 * loaded as com.razorpay.OTPElf$if. A non-null response is passed to one method; if that returns
 * non-null, the key and value go to a second method and its result goes to a third. Next, an
 * integer read from the loaded class plus one is passed back. Then two integers are read and
 * compared; when they match, three methods get a null argument and a final one gets the key.
 */
package com.razorpay;

public final class OTPElf$if$2 implements ResponseCallback {
  /**
   * The constructor's two strings are held until the response arrives; only key is used again in
   * the final block.
   */
  private String key;
  private String value;

  public OTPElf$if$2(String str, String str2) {
    this.key = str;
    this.value = str2;
  }

  @Override
  public void onResponse(String response) {

    if (response != null) {
      Object result;
      try {
        Object[] args = {response};
        result = OTPElfClassLoader.load("com.razorpay.OTPElf$if")
            .getDeclaredMethod("\u02ce", String.class).invoke(null, args);
      } catch (Throwable e) {
        throw sneakyThrow(e.getCause());
      }
      if (result != null) {
        Object hash;
        try {
          // The key and value are sent only when the first call returned non-null; a null result
          // skips down to the count comparison at 144.
          Object[] args = {this.key, this.value};
          hash = OTPElfClassLoader.load("com.razorpay.OTPElf$if")
              .getDeclaredMethod("\u02ca", String.class, String.class).invoke(null, args);
        } catch (Throwable e) {
          throw sneakyThrow(e.getCause());
        }
        try {
          // hash is passed as Object, so invoke checks at run time that it fits the declared
          // String parameter.
          Object[] args = {hash, response};
          OTPElfClassLoader.load("com.razorpay.OTPElf$if")
              .getDeclaredMethod("\u02cb", String.class, String.class).invoke(null, args);
        } catch (Throwable e) {
          throw sneakyThrow(e.getCause());
        }
        int count;
        try {
          // The value read is incremented before it is passed on: a read of 2 sends 3. The Integer
          // returned at 123 is unboxed and dropped.
          count = ((Integer) OTPElfClassLoader.load("com.razorpay.OTPElf$if")
              .getDeclaredMethod("\u02bd", null).invoke(null, null)).intValue() + 1;
        } catch (Throwable e) {
          throw sneakyThrow(e.getCause());
        }
        try {
          // count is autoboxed into the array, and invoke unboxes it for the int.class parameter.
          Object[] args = {count};
          ((Integer) OTPElfClassLoader.load("com.razorpay.OTPElf$if")
              .getDeclaredMethod("\u02ca", int.class).invoke(null, args)).intValue();
        } catch (Throwable e) {
          throw sneakyThrow(e.getCause());
        }
      }

      int loadedCount;
      try {
        // getMethod, unlike the getDeclaredMethod calls around it, finds only public methods, so
        // this lookup needs that method to be public.
        loadedCount = (Integer) OTPElfClassLoader.load("com.razorpay.OTPElf$if")
            .getMethod("\u02bd", null).invoke(null, null);
      } catch (Throwable e) {
        throw sneakyThrow(e.getCause());
      }
      int totalCount;
      try {
        totalCount = (Integer) OTPElfClassLoader.load("com.razorpay.OTPElf$if")
            .getDeclaredMethod("\u037a", null).invoke(null, null);
      } catch (Throwable e) {
        throw sneakyThrow(e.getCause());
      }
      // The block runs for any non-null response, including one whose first result was null, once
      // the two integers are equal, e.g. 3 and 3.
      if (loadedCount == totalCount) {
        try {
          // Wrapping null in a one-element array passes a single null String argument. A bare null
          // would count as an empty argument list and would not match the one-parameter method.
          Object[] args = {null};
          OTPElfClassLoader.load("com.razorpay.OTPElf$if")
              .getDeclaredMethod("\u02cf", String.class).invoke(null, args);
        } catch (Throwable e) {
          throw sneakyThrow(e.getCause());
        }
        try {
          Object[] args = {null};
          OTPElfClassLoader.load("com.razorpay.OTPElf$if")
              .getDeclaredMethod("\u141d", String.class).invoke(null, args);
        } catch (Throwable e) {
          throw sneakyThrow(e.getCause());
        }
        try {
          Object[] args = {null};
          OTPElfClassLoader.load("com.razorpay.OTPElf$if")
              .getDeclaredMethod("\u02bb", String.class).invoke(null, args);
        } catch (Throwable e) {
          throw sneakyThrow(e.getCause());
        }
        try {
          Object[] args = {this.key};
          OTPElfClassLoader.load("com.razorpay.OTPElf$if")
              .getDeclaredMethod("\u02bc", String.class).invoke(null, args);
        } catch (Throwable e) {
          throw sneakyThrow(e.getCause());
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
