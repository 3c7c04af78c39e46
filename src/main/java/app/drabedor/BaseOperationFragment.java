package app.drabedor;

import com.caldebex.valvirix.R;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import operation.ActionParser;

/**
 * What the SDK's screens share: the session (request, ids, stored customer and server), the host
 * activity as the callback they report to, the progress overlay and image requests that go
 * through it, and the dialog callback that hands a dialog's payload back to onResult.
 */
public abstract class BaseOperationFragment extends Fragment {
    public SecurePrefs prefs;
    public PaymentRequest request;
    public ActionParser operation;
    public String globalSessionId, sessionId;
    public String customerId, accessToken, merchantId, serverUrl, transactionId;
    /** The screen's name in events and results: OTP_SCREEN, AUTH_SCREEN or OPERATION_SCREEN. */
    public String screen;
    public boolean isNetBanking = false, isLogin = false, closeOnFail = true;
    public Callback callback;
    public ApiClient apiClient;
    public LoaderManager loaderManager;

    /**
     * A dialog's OK (position 1) hands its payload on: a list starts with the result type and
     * carries the rest as data, any other payload is the type itself. Cancel (0) does nothing.
     */
    public final DialogCallback dialogCallback = (position, value) -> {
        if (position != 1 || value == null) return;
        if (value instanceof java.util.List) {
            java.util.ArrayList<Object> data = new java.util.ArrayList<>((java.util.List<?>) value);
            Object type = data.remove(0);
            onResult((Integer) type, data);
        } else if (value instanceof Integer) {
            onResult((Integer) value, null);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) callback = (Callback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            request = (PaymentRequest) args.getSerializable("CONFIG");
            globalSessionId = args.getString("global_session_id");
            sessionId = args.getString("session_id");
            operation = (ActionParser) args.getSerializable("Operation_Type");
        }
        prefs = SecurePrefs.getInstance2(requireContext());
        customerId = prefs.getStringOrNull("drabedor2fa_customer_id");
        accessToken = prefs.getStringOrNull("drabedor2fa_mk_accesstoken_reg");
        serverUrl = PaymentUtils.getTargetServerUrl(prefs);
        if (request != null) {
            merchantId = request.getMerchantId();
            transactionId = request.getBankTxnId();
        }
        apiClient = ApiClient.getInstance();
        loaderManager = LoaderManager.getInstance(this);
        super.onCreate(savedInstanceState);
    }

    /** Events from the host; 1261 asks for the screen's name. */
    public Object handleEvent(int eventType, Object data) {
        return eventType == 1261 ? screen : null;
    }

    /** A dialog's result that the screen does not handle itself. */
    public void onResult(int type, Object result) {
        onActionResult(type, result);
    }

    /** Type 2 closes the flow once the user has read its outcome. */
    public void onActionResult(int status, Object response) {
        if (status == 2 && getActivity() != null) {
            getActivity().finish();
        }
    }

    /** The title bar and header of mk_2fa_base; the header shows once a request fills it. */
    public void bindBaseViews(View root) {
        TextView title = root.findViewById(R.id.txttitlepay);
        if (title != null) title.setText(R.string.mk_2fa_toolbar_title1);
        View header = root.findViewById(R.id.headerLayout);
        if (header != null && request == null) header.setVisibility(View.GONE);
    }

    /** The body is in place: the screen's entry is reported. */
    public void onBodyAttached(View root) {
        logEvent("ENTRY");
    }

    /** Asks the host's image loader for a named image; kind 0 is a static image, 1 a bank's. */
    public void loadImage(ImageView view, String name, int kind) {
        if (callback != null && view != null) {
            callback.invoke(1250, new DrawableEntry(name, view, name, view.getWidth(), view.getHeight(), 0, kind, false));
        }
    }

    public void logEvent(String event) {
        if (getActivity() != null) {
            ErrorDialogs.getInstance().trackScreenEvent(getActivity(), prefs, request, globalSessionId, sessionId, screen, event);
        }
    }

    public void showProgress(String message) {
        if (callback != null) callback.invoke(1260, new String[]{"true", message});
    }

    public void hideProgress() {
        if (callback != null) callback.invoke(1260, new String[]{"false", null});
    }

    /** Back to the screen's idle state after a dialog. */
    public void resetState() {
        hideProgress();
    }

    /**
     * A session without settings or request, or whose id was already used, ends here (the reused
     * case reports itself).
     */
    public boolean isInvalidSession() {
        if (prefs == null || request == null) {
            CallbackHolder.getInstance().finishWithError(getActivity(), globalSessionId, "FAILED", "SDK", 6502,
                    getString(R.string.mk_2fa_operation_failed));
            return true;
        }
        return PaymentUtils.handleReusedSessionId(prefs, globalSessionId, requireActivity(), request);
    }
}
