/*
 * Sets up process-wide services once per launch: multidex while the base context attaches, then
 * the Facebook SDK and app events, a debug log of signing key hashes, Crashlytics with native
 * crash reporting, and the custom font provider. It also holds a static reference to itself and
 * lazily builds one Google Analytics tracker.
 */
package com.CaldeBex.Valvirix;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;
import androidx.multidex.MultiDex;

import io.fabric.sdk.android.Fabric;

import com.CaldeBex.Valvirix.customfonts.FontManager;
import com.CaldeBex.Valvirix.customfonts.OpenSansProvider;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MyApp extends Application {
    private Tracker tracker;
    private static MyApp instance;

    public MyApp() {
       instance = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so that classes from secondary dex files can load before
        // onCreate or anything else needs them.
        MultiDex.install(this);
    }

//to get the tracker
    synchronized public Tracker getTracker() {
        // Built on the first call only; the method is synchronized so that concurrent callers
        // share one tracker.
        if (tracker==null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X");
            tracker.a(true);
        }
        return tracker;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        try {
            // Hashes each signature of the named package with SHA and logs it base64-encoded; a
            // missing package or algorithm is silently ignored.
            PackageInfo info = getPackageManager().getPackageInfo("com.example.pharmacy", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        } catch (NoSuchAlgorithmException ignored) {

        }
        Fabric.with(this, new Crashlytics(), new CrashlyticsNdk());
        MultiDex.install(this);
        FontManager.registerProvider(OpenSansProvider.getInstance());

    }
}
