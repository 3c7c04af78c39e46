package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;

import bindings.LegalInfoHelpBinding;
import common.BaseViewModel;
import config.AppConfig;

/**
 * The legal-information list: each entry opens its page (address from the settings) in the web
 * view, titled as the entry.
 */
public class LegalInfoViewModel extends BaseViewModel {

    /** What the screen does for the view model. */
    public interface Listener {
        void openWebPage(String url, String title);

        Context getContext();
    }

    private Listener listener;

    public LegalInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public void bind(LegalInfoHelpBinding binding, Listener listener) {
        this.listener = listener;
    }

    public void onTermsClicked() {
        open("Terms_and_condition_url", R.string.text_terms_and_conditions);
    }

    public void onPrivacyPolicyClicked() {
        open("Privacy_policy_url", R.string.text_privacy_policy);
    }

    public void onHelpClicked() {
        open("Help_url", R.string.text_help);
    }

    private void open(String urlKey, int titleId) {
        listener.openWebPage(AppConfig.getInstance().getValue(urlKey), listener.getContext().getString(titleId));
    }
}
