package server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obretia.valvirix.base.api.AddressApi;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.AuthApi;
import com.obretia.valvirix.base.model.ConfigurationResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ApiService;
import utils.AppPreferences;

/** For the tests whose jobs go through the server stand-in: start it, wait for answers, read screens. */
public final class ServerTests {

    private ServerTests() {
    }

    /**
     * Starts the server on a free port with a fresh state (one server a JVM, its state new), points
     * the settings at it, goes online, and keeps the server's configuration in the preferences, as
     * the launcher does on every start.
     */
    public static ServerState start() throws Exception {
        // Android's view model factory keeps the first Application it is given in a static field (one
        // process, one Application); each test has its own Application, whose view models must not
        // read the preferences of an earlier test's.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        ServerState server = StoreServer.startForTests(RuntimeEnvironment.getApplication());
        ConfigurationResponse configuration = ApiClient.createFor("Mstar_custom_api", ApiService.class).getConfiguration().execute().body();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setConfigJson(new Gson().toJson(configuration));
        return server;
    }

    /** No server answers: stops those started before and points the settings at a closed port of this machine. */
    public static void noServer() {
        ChatServer.stop();
        StoreServer.stop();
        try {
            StoreServer.pointSettingsAt(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Signs the number in at the server as the sign-in screens do (its OTP, through the program's
     * AuthApi) and keeps the session in the program's preferences; answers the session's token.
     */
    public static String signIn(ServerState server, String number) throws Exception {
        AuthApi auth = ApiClient.create(AuthApi.class);
        String key = auth.sendLoginOtp(number).execute().body().getResult().getRandomKey();
        AuthApi.LoginResult login = auth.verifyLoginOtp(number, key, server.lastOtp).execute().body().getResult();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).saveLoginSession(login.getCustomerId(), login.getSessionToken());
        return login.getSessionToken();
    }

    /** Saves an address of the name and pin for the session's customer, through the program's AddressApi. */
    public static void saveAddress(String session, String name, String pin) throws Exception {
        JsonObject address = new JsonObject();
        address.addProperty("firstname", name);
        address.addProperty("street", "4 Palm Grove, Link Road");
        address.addProperty("pin", pin);
        ApiClient.create(AddressApi.class).saveAddress(session, address).execute();
    }

    /** The screen that from started next, set up as Android does once the intent starts it. */
    public static Activity next(Activity from) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads); fails after 30 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for the server's answer", condition.getAsBoolean());
    }

    /** The first view under view (itself included) of the type, with the text unless that is null; null when none. */
    public static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible text views under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
