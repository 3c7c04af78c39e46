/*
 * Lets the user switch off the biometric operation by clearing the stored session preferences and
 * deleting the biometric key. onCreateView builds the shared base layout, the title and the close
 * button. onViewCreated then inserts the operation body, whose button stays disabled until the
 * confirm checkbox is ticked. The button and the unavailable-biometrics check in onResume both go
 * through completeOperation. Outcomes leave through CallbackHolder and DialogHelper, using the
 * inherited globalSessionId, prefs and dialogCallback.
 */
package app.drabedor;

import com.caldebex.valvirix.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Locale;

import operation.ActionParser;

import drabedor2fa.core.data.MKCryptoException;


public class DisableOperationFragment extends BaseOperationFragment {
    public static final String logTag = DisableOperationFragment.class
            .getSimpleName() + "-Acme";

    public AppCompatButton operationButton;

    /**
     * Any code that reads these arguments must use the same key strings: global_session_id,
     * session_id and Operation_Type.
     */
    public static DisableOperationFragment newInstance(final String globalSessionId, final String sessionId, final ActionParser operationAction) {
        DisableOperationFragment fragment = new DisableOperationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("global_session_id", globalSessionId);
        bundle.putString("session_id", sessionId);
        bundle.putSerializable("Operation_Type", operationAction);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActionResult(int status, Object response) {
        super.onActionResult(status, response);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mk_2fa_base, container, false);
        screen = "OPERATION_SCREEN";
        String heading = getString(R.string.mk_2fa_op_disable);
        bindBaseViews(rootView);
        View subheading = rootView.findViewById(R.id.lblQuest);
        subheading.setVisibility(View.GONE);
        AppCompatTextView title = rootView.findViewById(R.id.txttitlepay);
        if (title != null) {
            // Locale.ENGLISH keeps the upper-casing independent of the device locale, so
            // characters such as the Turkish dotted i do not change the result.
            title.setText(heading.toUpperCase(Locale.ENGLISH));
        }
        Button closeBtn = rootView.findViewById(R.id.btnClose);
        // Closing reports CANCELLED with code 5500, unlike the FAILED codes 5009 and 6502 used
        // elsewhere on this screen.
        closeBtn.setOnClickListener(view ->
                CallbackHolder.getInstance().finishWithError(getActivity(), globalSessionId, "CANCELLED", "SDK",
                        5500, getString(R.string.mk_2fa_op_screen_close)));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs on every resume, so the check repeats each time the user comes back. Without
     * biometrics, the data and key are wiped without the confirmation dialog, FAILED 5009 is
     * reported, and the unavailable dialog is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && !AuthUtils.isBiometricAvailable(getActivity(), true)) {
            completeOperation(false);
            CallbackHolder.getInstance().reportFailure(globalSessionId,
                    "FAILED", "SDK", 5009, getString(R.string.mk_2fa_operation_failed));
            DialogHelper.showDialog(getActivity(), null, getString(R.string.mk_2fa_bm_unavailable_op), dialogCallback, true,
                    2);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing prefs or a blank customer id ends the flow with FAILED 6502 before the body is
        // inflated, so no operation button exists on this path.
        if (prefs == null || PaymentUtils.isNullOrBlank(customerId)) {
            CallbackHolder.getInstance().finishWithError(getActivity(), globalSessionId, "FAILED", "SDK", 6502,
                    getString(R.string.mk_2fa_operation_failed));
            return;
        }
        ConstraintLayout containerBody = view.findViewById(R.id.containerBody);
        ConstraintLayout layout = (ConstraintLayout) getLayoutInflater().inflate(
                R.layout.mk_2fa_operation, containerBody, false);
        containerBody.addView(layout);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layout.requestLayout();
        onBodyAttached(view);

        operationButton = layout.findViewById(R.id.btnOperation);
        AppCompatCheckBox disableFp = layout.findViewById(R.id.opConfirmDisableFP);
        disableFp.setOnCheckedChangeListener((buttonView, isChecked) -> ButtonStateHelper.setButtonEnabled(isChecked, operationButton));

        // Because the button starts disabled, the operation runs only after the checkbox is
        // ticked, and unticking disables it again.
        ButtonStateHelper.setButtonEnabled(false, operationButton);
        operationButton.setOnClickListener(view1 -> completeOperation(true));
    }

    public final void completeOperation(boolean isToShowDialog) {
        try {
            // If clearing the prefs throws MKCryptoException, the key deletion is skipped. The
            // exception is only logged, and the reporting and dialog below still follow.
            PaymentUtils.clearSessionPrefs(prefs);
            AuthUtils.deleteKey(PaymentUtils.getBiometricKeyName(prefs));
        } catch (MKCryptoException e) {
            PaymentUtils.logException(logTag, e);
        }
        // Only the button passes true; onResume passes false because it reports the failure and
        // shows its own dialog.
        if (isToShowDialog) {
            CallbackHolder.getInstance().reportFailure(globalSessionId, "SUCCESS", null, 0, null);
            DialogHelper.showDialog(getActivity(), null,
                    getString(R.string.mk_2fa_confirm_disable), dialogCallback, true, 2);
        }
    }
}
