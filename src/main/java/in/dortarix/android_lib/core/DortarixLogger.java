/*
 * Provides static logging gated by process-wide flags. init reads whether the host app is
 * debuggable and copies the SDK-level flag; the error and info methods then write to Logcat only
 * when the app is debuggable. The trackAndLog methods also forward errors, exceptions and info
 * events to SdkTracker once init has turned tracking on, and reset turns that forwarding off
 * again. Until init runs, every flag is false, so nothing is logged or tracked.
 */
package in.dortarix.android_lib.core;

import android.content.Context;
import android.util.Log;

import in.dortarix.android_lib.data.SessionInfo;

public class DortarixLogger {

  private static boolean appDebuggable;
  private static boolean sdkDebuggable;
  private static boolean trackingEnabled;

  // Debug output is not written anywhere
  public static void d(String tag,String message)
  {
    boolean debuggable = appDebuggable;
  }

  public static void e(String tag,String message)
  {
    if (appDebuggable)
    {
      Log.e(tag,message);
    }
  }

  public static void e(String tag,String message,Throwable throwable)
  {
    if (appDebuggable)
    {
      Log.e(tag,message,throwable);
    }
  }

  public static void i(String tag,String message)
  {
    if (appDebuggable)
    {
      Log.i(tag,message);
    }
  }

  public static void init(Context context)
  {
    sdkDebuggable = DynamicWebView.a;
    boolean flag = false;
    // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE; for example, flags 0x3 & 2 = 2 gives true, while
    // 0x1 & 2 = 0 gives false.
    if ((context.getApplicationInfo().flags & 2) != 0)
    {
      flag = true;
    }
    appDebuggable = flag;
    // These lines pass through sdkDebug, which also requires appDebuggable.
    if (sdkDebuggable)
    {
      sdkDebug("DortarixLogger", (new StringBuilder()).append("App Debuggable - ").append(appDebuggable).toString());
      sdkDebug("DortarixLogger", (new StringBuilder()).append("Godel Debuggable - ").append(sdkDebuggable).toString());
      sdkDebug("DortarixLogger", (new StringBuilder()).append("Local Assets - ").append(SessionInfo.isUsingLocalAssets(context)).toString());
    }
    // Tracking is switched on whatever the debug flags are, and reset is the only way to switch it
    // off.
    trackingEnabled = true;
  }

  public static boolean isAppDebuggable()
  {
    return appDebuggable;
  }

  public static boolean isSDKDebuggable()
  {
    return sdkDebuggable;
  }

  public static void jsError(String tag,String message)
  {
    if (appDebuggable)
    {
      Log.e(tag, (new StringBuilder()).append("Js Error: ").append(message).toString());
    }
  }

  public static void jsInfo(String tag,String message)
  {
    if (appDebuggable)
    {
      Log.i(tag, (new StringBuilder()).append("JsInfo: ").append(message).toString());
    }
  }

  public static void reset()
  {
    trackingEnabled = false;
  }



  public static void sdkDebug(String tag,String message)
  {
    // Both flags must be true; either one alone suppresses the call.
    if (appDebuggable && sdkDebuggable)
    {
      d(tag,message);
    }
  }


  public static void trackAndLogError(String tag,String message)
  {
    // The Logcat write depends on appDebuggable, while tracking depends only on trackingEnabled,
    // so a non-debuggable app still sends the error to SdkTracker.
    e(tag,message);
    if (trackingEnabled)
    {
      SdkTracker.getInstance().trackEvent("sdk", "error", tag, message);
    }
  }

  public static void trackAndLogException(String tag,String message,Throwable throwable)
  {
    e(tag,message,throwable);
    if (trackingEnabled)
    {
      SdkTracker.getInstance().trackException(message, throwable);
    }
  }

  public static void trackAndLogException(String tag,Throwable throwable)
  {
    // throwable must not be null; its message may be null and is passed on unchanged.
    trackAndLogException(tag, throwable.getMessage(), throwable);
  }

  public static void trackAndLogInfo(String tag,String message)
  {
    // Delegates with a null value.
    trackAndLogInfo(tag,message,null);
  }

  public static void trackAndLogInfo(String tag,String message,String value)
  {
    sdkDebug(tag,message);
    if (trackingEnabled)
    {
      // Unlike trackAndLogError, the tag is not sent to the tracker here; message and value fill
      // the last two trackEvent arguments.
      SdkTracker.getInstance().trackEvent("sdk", "info", message, value);
    }
  }

}
