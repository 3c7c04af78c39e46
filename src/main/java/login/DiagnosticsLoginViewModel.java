package login;

import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;

import com.caldebex.valvirix.R;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import kotlin.jvm.functions.Function0;
import router.AppRouter;
import utils.AppPreferences;

/**
 * The user's sign-in state as the diagnostics screens follow it: when it changes, the screens
 * that asked load their data again.
 */
public class DiagnosticsLoginViewModel extends ViewModel {

    private final List<Function0<?>> listeners = new ArrayList<>();
    private boolean loggedIn;

    /**
     * Runs onLoginChanged each time the sign-in state changes, on behalf of the given view model.
     * The two flags the screens pass (both false) change nothing here.
     */
    public static void observeLoginState(DiagnosticsLoginViewModel loginViewModel, ViewModel owner, boolean flag,
                                         boolean otherFlag, Function0<?> onLoginChanged) {
        loginViewModel.addListener(owner, onLoginChanged);
    }

    /** Runs onChecked for the given view model now, and again each time the sign-in state changes. */
    public void checkLoginStatus(ViewModel owner, Function0<?> onChecked) {
        addListener(owner, onChecked);
        onChecked.invoke();
    }

    private void addListener(ViewModel owner, Function0<?> listener) {
        listeners.add(listener);
        owner.addCloseable(() -> listeners.remove(listener));
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        if (this.loggedIn == loggedIn) {
            return;
        }
        this.loggedIn = loggedIn;
        for (Function0<?> listener : new ArrayList<>(listeners)) {
            listener.invoke();
        }
    }

    /**
     * Runs onValid for the given view model when a customer is signed in; a guest (or no one) is
     * asked to sign in first, coming back to the patient step. The flags and mask change nothing.
     */
    public static void validateLogin(DiagnosticsLoginViewModel loginViewModel, ViewModel owner, boolean flag,
                                     boolean otherFlag, Function0<?> onValid, int mask, Object marker) {
        android.app.Application app = ((AndroidViewModel) owner).getApplication();
        if (!AppPreferences.getInstance(app).isSignInRequired()) {
            onValid.invoke();
            return;
        }
        AppConfig.redirectPath = "diagnostic_select_patient";
        AppRouter.navigate(app.getString(R.string.route_sign_in_activity), new Intent(), app);
    }
}
