package viewmodel;

import androidx.lifecycle.ViewModel;

import databinding.CancelOrderConsentBinding;
import utils.AppPreferences;

/** The consent to cancel an order, shown over its items: proceed, or keep the order. */
public class CancelOrderConsentViewModel extends ViewModel {

    /** What the sheet does for the view model. */
    public interface Listener {
        void onDismissRequested();

        void onProceedClicked();
    }

    private Listener listener;

    public void init(CancelOrderConsentBinding binding, Listener listener, AppPreferences preferences) {
        this.listener = listener;
    }

    public void onProceed() {
        listener.onProceedClicked();
    }

    public void onCancel() {
        listener.onDismissRequested();
    }
}
