package login;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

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
        loginViewModel.listeners.add(onLoginChanged);
    }

    /** Runs onChecked for the given view model now, and again each time the sign-in state changes. */
    public void checkLoginStatus(ViewModel owner, Function0<?> onChecked) {
        listeners.add(onChecked);
        onChecked.invoke();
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
}
