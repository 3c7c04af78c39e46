package viewmodel;

import androidx.lifecycle.ViewModel;

/** The cash-on-delivery warning: continue with cash on delivery, or cancel. */
public class CODWarningViewModel extends ViewModel {

    /** What the dialog does for the view model. */
    public interface Listener {
        void onContinueClicked();

        void onCancelClicked();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void onContinue() {
        listener.onContinueClicked();
    }

    public void onCancel() {
        listener.onCancelClicked();
    }
}
