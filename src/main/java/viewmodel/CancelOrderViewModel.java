package viewmodel;

import android.content.Context;
import android.widget.RadioButton;

import androidx.lifecycle.ViewModel;

import com.caldebex.valvirix.R;

import databinding.CancelOrderBinding;

/**
 * The reasons an order may be cancelled for (the cancel_order_reasons array; a reason's category
 * id is its place in it, from 1). Submitting hands the chosen reason to the screen; with none
 * chosen nothing is handed on.
 */
public class CancelOrderViewModel extends ViewModel {

    /** What the sheet does for the view model. */
    public interface Listener {
        void onDismissRequested();

        void onReasonSelected(String reason, int categoryId);
    }

    private CancelOrderBinding binding;
    private Listener listener;

    public void init(Context context, CancelOrderBinding binding, Listener listener) {
        this.binding = binding;
        this.listener = listener;
        String[] reasons = context.getResources().getStringArray(R.array.cancel_order_reasons);
        binding.reasonGroup.removeAllViews();
        for (int i = 0; i < reasons.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(reasons[i]);
            binding.reasonGroup.addView(button);
        }
    }

    public void onSubmitClicked() {
        int categoryId = binding.reasonGroup.getCheckedRadioButtonId();
        if (categoryId > 0) {
            RadioButton checked = binding.reasonGroup.findViewById(categoryId);
            listener.onReasonSelected(checked.getText().toString(), categoryId);
        }
    }

    public void onCloseClicked() {
        listener.onDismissRequested();
    }
}
