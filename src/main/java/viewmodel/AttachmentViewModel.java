package viewmodel;

import androidx.lifecycle.ViewModel;

/** The attachment sheet's four choices, handed to the sheet that shows them. */
public class AttachmentViewModel extends ViewModel {

    /** What the sheet does for each choice. */
    public interface ActionListener {
        void onFirstClick();

        void onSecondClick();

        void onAttachClick();

        void onDismissClick();
    }

    private ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void onFirstClick() {
        listener.onFirstClick();
    }

    public void onSecondClick() {
        listener.onSecondClick();
    }

    public void onAttachClick() {
        listener.onAttachClick();
    }

    public void onDismissClick() {
        listener.onDismissClick();
    }
}
