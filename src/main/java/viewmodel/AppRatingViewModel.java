package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** State of the rating dialog: the chosen stars, and when the dialog is done. */
public class AppRatingViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> dismissLiveData = new MutableLiveData<>(false);
    private final RatingData ratingData = new RatingData();
    private String orderId;

    public AppRatingViewModel(@NonNull Application application) {
        super(application);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public RatingData getRatingData() {
        return ratingData;
    }

    public void setRating(int rating) {
        ratingData.rating = rating;
    }

    public LiveData<Boolean> getDismissLiveData() {
        return dismissLiveData;
    }

    /** Submitting needs a chosen star; without one the dialog stays. */
    public void onSubmit(String feedback) {
        if (ratingData.rating <= 0) {
            return;
        }
        ratingData.feedback = ratingData.rating >= 4 ? "" : feedback;
        dismissLiveData.setValue(true);
    }

    public void onSkip() {
        dismissLiveData.setValue(true);
    }

    /** What the user gave: 0 to 5 stars and the feedback text. */
    public static class RatingData {
        private int rating;
        private String feedback = "";

        public int getRating() {
            return rating;
        }

        public String getFeedback() {
            return feedback;
        }
    }
}
