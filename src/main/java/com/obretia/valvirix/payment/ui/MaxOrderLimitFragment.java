/*
 * Shows a centered dialog about the maximum order limit that the user cannot cancel. Its title,
 * description and button text come from the configuration JSON held in AppPreferences, which Gson
 * parses each time the view is built. The button notifies a DismissListener, if one is set, and
 * then closes the dialog. The Listener sub-interface turns that tap into navigation to home.
 */
package com.obretia.valvirix.payment.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MaxOrderLimitConfig;

import databinding.FragmentMaxOrderLimitBinding;

import payment.R;

import utils.AppPreferences;

@SuppressLint("ValidFragment")
public class MaxOrderLimitFragment extends DialogFragment {

    private DismissListener mListener;

    public MaxOrderLimitFragment() {
    }

    /**
     * The listener exists only in this field. When the framework recreates the dialog through the
     * no-argument constructor it is null, and the button then only dismisses.
     */
    public MaxOrderLimitFragment(DismissListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentMaxOrderLimitBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_max_order_limit, container, false);
        Gson gson = new Gson();
        // The texts come from result, then configDetails, then maxOrderLimitConfig in the stored
        // configuration.
        ConfigurationResponse configResponse = gson.fromJson(AppPreferences.getInstance(requireContext()).getConfigJson(), ConfigurationResponse.class);
        MaxOrderLimitConfig maxOrderLimitConfig = configResponse.getResult().getConfigDetails().getMaxOrderLimitConfig();
        if (getActivity() != null) {
            binding.title.setText(maxOrderLimitConfig.getTitle());
            binding.description.setText(maxOrderLimitConfig.getDescription());
            binding.ctaButton.setText(maxOrderLimitConfig.getCTAText());

        }

        binding.ctaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onCtaClicked();
                // The dialog closes after the listener call, whether or not a listener was set.
                dismiss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is set up in onStart because the dialog and its window exist by then.
        final Dialog dialog = getDialog();

        if (dialog != null && dialog.getWindow() != null) {
            // The width is set to match the parent and the height wraps the content. The
            // transparent background lets only the layout's own drawing show.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Back presses and outside taps do not close it, so the button is the way out.
            dialog.setCancelable(false);
        }
    }

    public interface DismissListener {
        void onCtaClicked();
    }

    /** A payment page's side of the sheet: its button takes the user home. */
    public interface Listener extends DismissListener {
        void navigateToHome();

        /**
         * Implementers supply only navigateToHome; this default sends button taps there.
         */
        @Override
        default void onCtaClicked() {
            navigateToHome();
        }
    }
}
