package com.CaldeBex.Valvirix.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.CaldeBex.Valvirix.utilities.ApiRequest;
import com.CaldeBex.Valvirix.utilities.AppSession;
import com.CaldeBex.Valvirix.utilities.AppUtils;
import com.CaldeBex.Valvirix.utilities.AsyncRequestTask;

/** A sign-in dialog over a screen: it posts the email and password and hands the answer to its screen. */
public class LoginDialogFragment extends DialogFragment {

    /** The screen the dialog was shown over: the answer comes after the dialog has closed. */
    protected FragmentActivity screen;

    public interface LoginListener {
        void onLoginResponse(String response);
    }

    /** The API path the dialog posts to. */
    protected String loginPath() {
        return "login.php";
    }

    /** Hands the answer to the screen, which handles it as its own sign-in's answer. */
    protected void deliver(String response) {
        if (screen instanceof LoginListener) {
            ((LoginListener) screen).onLoginResponse(response);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText userName = new EditText(requireContext());
        userName.setHint("Email ID");
        userName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        final EditText password = new EditText(requireContext());
        password.setHint("Password");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(userName);
        form.addView(password);
        return new AlertDialog.Builder(requireContext())
                .setTitle("Sign In")
                .setView(form)
                .setPositiveButton("Sign In", (dialog, which) -> {
                    screen = requireActivity();
                    ApiRequest request = AppUtils.createV11Request(loginPath());
                    request.addParam("Login_Name", userName.getText().toString());
                    request.addParam("Login_password", password.getText().toString());
                    request.addParam("device_token", AppSession.authToken);
                    new AsyncRequestTask(requireActivity(), request, ApiRequest.RequestMethod.POST, true,
                            (AsyncRequestTask.ResultCallback2) this::deliver).execute();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
