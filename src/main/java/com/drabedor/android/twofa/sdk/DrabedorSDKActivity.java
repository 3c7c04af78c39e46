package com.drabedor.android.twofa.sdk;

import com.caldebex.valvirix.R;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.drabedor.BaseOperationFragment;
import app.drabedor.Callback;
import app.drabedor.DrabedorPaymentHelper;
import app.drabedor.HostListener;

/**
 * The payment SDK's screen. It holds the OTP, biometric or operation screen in
 * fragment_placeholder under a progress overlay; DrabedorPaymentHelper runs the session from the
 * "CONFIG", "global_session_id" and "session_id" extras (or an "action" with
 * "merchant_customer_id" for an operation). The screens report to it as their Callback, and the
 * helper's host messages are answered by the screen on top.
 */
public class DrabedorSDKActivity extends AppCompatActivity implements Callback, HostListener {
    private final DrabedorPaymentHelper helper = new DrabedorPaymentHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mk_2fa_sdk_activity);
        helper.onEvent(1251, this);
        helper.onCallResult(this, savedInstanceState);
        // Back asks the helper, which confirms or closes by the screen on top.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                helper.onResume();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.onRequest(this);
    }

    @Override
    protected void onPause() {
        helper.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        helper.onDestroy();
        super.onDestroy();
    }

    @Override
    public Object invoke(int event, Object data) {
        return helper.onEvent(event, data);
    }

    /** 1258 and 1261 go to the screen on top; results for the host (1253) need no answer here. */
    @Override
    public Object onMessage(int what, Object data) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment top = manager.findFragmentById(R.id.fragment_placeholder);
        if (top instanceof BaseOperationFragment && (what == 1258 || what == 1261)) {
            return ((BaseOperationFragment) top).handleEvent(what, data);
        }
        return null;
    }
}
