/*
 * Looks up the rating dialog's title, rating bar, feedback box and two buttons once from the
 * inflated root, then waits for setViewModel to wire the buttons to a view model. The rating data
 * set on it is only held for callers to read back; nothing here copies it into the views.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_rating, written by hand: its views by id and its variables. */
public class DialogRatingBinding extends LayoutBinding {
    public final android.widget.TextView ratingTitle;
    public final com.obretia.valvirix.base.AppRatingBar ratingBar;
    public final android.widget.EditText feedbackEditText;
    public final android.widget.Button submitButton;
    public final android.widget.Button skipButton;
    private viewmodel.AppRatingViewModel viewModel;
    private viewmodel.AppRatingViewModel.RatingData ratingData;

    public DialogRatingBinding(DataBindingComponent component, View root) {
        super(component, root);
        ratingTitle = root.findViewById(com.caldebex.valvirix.R.id.rating_title);
        ratingBar = root.findViewById(com.caldebex.valvirix.R.id.rating_bar);
        feedbackEditText = root.findViewById(com.caldebex.valvirix.R.id.feedback_edit_text);
        submitButton = root.findViewById(com.caldebex.valvirix.R.id.rating_submit_button);
        skipButton = root.findViewById(com.caldebex.valvirix.R.id.rating_skip_button);
    }

    /**
     * Each call replaces both click listeners, so the buttons talk to the view model of the latest
     * call.
     */
    public void setViewModel(viewmodel.AppRatingViewModel viewModel) {
        this.viewModel = viewModel;
        // The feedback is read when the button is tapped, not when the view model is set, so the
        // text typed last is what reaches onSubmit; an empty box sends an empty string.
        submitButton.setOnClickListener(v -> viewModel.onSubmit(feedbackEditText.getText().toString()));
        skipButton.setOnClickListener(v -> viewModel.onSkip());
    }

    public viewmodel.AppRatingViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only stored: the title, rating bar and feedback box are not updated from it here.
     */
    public void setRatingData(viewmodel.AppRatingViewModel.RatingData ratingData) {
        this.ratingData = ratingData;
    }

    public viewmodel.AppRatingViewModel.RatingData getRatingData() {
        return ratingData;
    }
}
