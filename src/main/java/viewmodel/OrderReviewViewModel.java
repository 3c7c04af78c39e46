package viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import databinding.DialogOrderReviewBinding;

/** An order's review: stars (at least one) and words, handed to the sheet; or no review. */
public class OrderReviewViewModel extends ViewModel {

    /** What the sheet does for the view model. */
    public interface ReviewStateListener {
        void onReviewSubmitted(String review, int rating);

        void onReviewCancelled();
    }

    private DialogOrderReviewBinding binding;
    private ReviewStateListener listener;

    public void init(Context context, DialogOrderReviewBinding binding, ReviewStateListener listener, int ratingCount) {
        this.binding = binding;
        this.listener = listener;
        binding.ratingBar.setRating(ratingCount);
    }

    public void onSubmitClicked() {
        int rating = (int) binding.ratingBar.getRating();
        if (rating > 0) {
            listener.onReviewSubmitted(binding.reviewInput.getText().toString().trim(), rating);
        }
    }

    public void onCancelClicked() {
        listener.onReviewCancelled();
    }
}
