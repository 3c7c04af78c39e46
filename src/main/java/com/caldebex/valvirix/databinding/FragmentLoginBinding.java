/*
 * Looks up the login screen's views by id once when built, wraps the included error section in its
 * own binding, and stores a LoginViewModel for later retrieval.
 */
package com.caldebex.valvirix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.grimlock.viewmodel.LoginViewModel;
import com.galsavik.ds.button.Button;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_login, written by hand: its views by id and its variables. */
public class FragmentLoginBinding extends LayoutBinding {
    /**
     * These fields carry no nullness annotation; each holds whatever findViewById returned for its
     * id.
     */
    public final ImageView buttonClose;
    public final TextView txtSkip;
    public final TextView txtHeader;
    public final TextView txtDescription;
    public final EditText inputMobile;
    public final Button buttonSendOtp;
    public final TextView textTermsPrivacy;
    public final LayoutMainOopsRetryBinding errorLayout;
    @Nullable
    private LoginViewModel loginViewModel;

    public FragmentLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        buttonClose = root.findViewById(R.id.button_close);
        txtSkip = root.findViewById(R.id.txt_skip);
        txtHeader = root.findViewById(R.id.txt_header);
        txtDescription = root.findViewById(R.id.txt_description);
        inputMobile = root.findViewById(R.id.input_mobile);
        buttonSendOtp = root.findViewById(R.id.button_send_otp);
        textTermsPrivacy = root.findViewById(R.id.text_terms_privacy);
        // The error section is reached through LayoutMainOopsRetryBinding, built with this
        // binding's component.
        errorLayout = LayoutMainOopsRetryBinding.bind(root.findViewById(R.id.error_layout), component);
    }

    /**
     * Only stores the view model: unlike the edit profile binding, no LiveData is observed and no
     * view is updated here.
     */
    public void setLoginViewModel(@Nullable LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    @Nullable
    public LoginViewModel getLoginViewModel() {
        return loginViewModel;
    }
}
