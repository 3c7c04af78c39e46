package viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.caldebex.valvirix.R;

import databinding.DeleteCardConfirmBinding;

/** The confirmation to remove a saved card or wallet: its message and the two answers. */
public class DeleteCardViewModel extends ViewModel {

    public interface Listener {
        void onCancelRequested();

        void onConfirmClicked();
    }

    private Listener listener;
    private String message = "";

    /** value names what is removed; clickFrom tells which kind, and goes back with the answer. */
    public void init(Context context, DeleteCardConfirmBinding binding, Listener listener, String value, String clickFrom) {
        this.listener = listener;
        this.message = context.getString(R.string.text_delete_card_confirm, value == null ? "" : value);
    }

    public String getMessage() {
        return message;
    }

    public void onConfirm() {
        if (listener != null) {
            listener.onConfirmClicked();
        }
    }

    public void onCancel() {
        if (listener != null) {
            listener.onCancelRequested();
        }
    }
}
