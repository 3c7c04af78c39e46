package viewmodel;

import androidx.lifecycle.ViewModel;

/** A warning with a positive and a negative answer (and an OK where only one is offered). */
public class CommonWarningViewModel extends ViewModel {

    /** What the dialog does for the view model. */
    public interface Listener {
        void onPositiveClicked();

        void onNegativeClicked();

        void onOkClicked();
    }

    private Listener listener;

    public void init(Listener listener) {
        this.listener = listener;
    }

    public void onPositive() {
        listener.onPositiveClicked();
    }

    public void onNegative() {
        listener.onNegativeClicked();
    }

    public void onOk() {
        listener.onOkClicked();
    }
}
