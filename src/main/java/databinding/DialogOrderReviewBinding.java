/*
 * Binds the order review dialog: a rating bar, a review text field and submit and cancel views.
 * setViewModel sends the two taps to an OrderReviewViewModel.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.OrderReviewViewModel;

/** Binding of layout/dialog_order_review, written by hand: the stars, the review, submit and cancel. */
public class DialogOrderReviewBinding extends LayoutBinding {
    /**
     * The rating and the typed review are not copied to the model here. Only the two buttons are
     * tied to it.
     */
    public final RatingBar ratingBar;
    public final EditText reviewInput;
    public final View submitButton;
    public final View cancelButton;
    private OrderReviewViewModel viewModel;

    public DialogOrderReviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        ratingBar = root.findViewById(R.id.ratingBar);
        reviewInput = root.findViewById(R.id.reviewInput);
        submitButton = root.findViewById(R.id.submitButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }

    /**
     * Each call replaces both listeners with ones bound to the model passed in.
     */
    public void setViewModel(OrderReviewViewModel viewModel) {
        this.viewModel = viewModel;
        submitButton.setOnClickListener(v -> viewModel.onSubmitClicked());
        cancelButton.setOnClickListener(v -> viewModel.onCancelClicked());
    }

    public OrderReviewViewModel getViewModel() {
        return viewModel;
    }
}
