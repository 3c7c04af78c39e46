/*
 * Reuses the sign-in dialog but posts to healthmemo_login.php. It hands the answer only to a
 * screen that implements this class's own LoginListener, not the dialog's.
 */
package com.CaldeBex.Valvirix.fragment;

/** Sign-in with a HealthMemo account, in the sign-in dialog's form. */
public class HealthMemoLoginFragment extends LoginDialogFragment {

    public interface LoginListener {
        void onLoginResponse(String response);
    }

    @Override
    protected String loginPath() {
        return "healthmemo_login.php";
    }

    @Override
    protected void deliver(String response) {
        if (screen instanceof LoginListener) {
            ((LoginListener) screen).onLoginResponse(response);
        }
    }
}
