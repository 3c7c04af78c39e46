/*
 * Relays two button taps to whatever ViewCallback the sheet registered.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

/** Hands the new-card sheet's pay and close buttons to the sheet. */
public class NewPaymentCardDetailsDialogViewModel extends ViewModel {

    /**
     * Until setCallback runs, or while it holds null, both taps are silently ignored.
     */
    private ViewCallback callback;

    public void setCallback(ViewCallback callback) {
        this.callback = callback;
    }

    public void onPayClicked() {
        if (callback != null) {
            callback.submitPayment();
        }
    }

    public void onCloseClicked() {
        if (callback != null) {
            callback.dismissDialog();
        }
    }

    public interface ViewCallback {
        void dismissDialog();

        void submitPayment();
    }
}
