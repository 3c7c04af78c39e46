package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;

import common.BaseViewModel;
import utils.AppPreferences;

/**
 * The rate-the-app screen's model: the stars chosen, and what a submitted rating leads to (a good
 * one asks for a store rating, any other one is thanked for).
 */
public class RateAppViewModel extends BaseViewModel {

    /** Ratings from this many stars up ask the customer to rate the app in the store as well. */
    public static final int STORE_RATING_THRESHOLD = 4;

    private AppPreferences preferences;
    private Listener listener;
    private int rating;

    public RateAppViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(AppPreferences preferences, Listener listener) {
        this.preferences = preferences;
        this.listener = listener;
        retry();
    }

    /** Shows the stars when there is a connection to send a rating over, else the empty state. */
    @Override
    public void retry() {
        boolean connected = listener.isConnected();
        getNetworkError().setValue(!connected);
        listener.setEmptyState(!connected);
        if (connected) {
            listener.setRatingVisible(true);
            listener.setRating(rating);
        }
    }

    /** A star of the layout was tapped: stars one to that one are the rating. */
    public void onStarClicked(int stars) {
        rating = stars;
        listener.setRating(stars);
    }

    public int getRating() {
        return rating;
    }

    public void submitRating() {
        if (rating == 0) {
            listener.showMessage(getApplication().getString(R.string.text_select_rating));
        } else if (!listener.isConnected()) {
            listener.showMessage(getApplication().getString(R.string.no_internet_title));
        } else if (rating >= STORE_RATING_THRESHOLD) {
            listener.showRateInPlayStoreDialog();
        } else {
            listener.showThankYouAndFinish();
        }
    }

    public interface Listener {
        void showLoading();

        void hideLoading();

        boolean isConnected();

        void setRating(int rating);

        void setEmptyState(boolean isEmpty);

        void setRatingVisible(boolean isVisible);

        void showMessage(String message);

        void closeScreen();

        String getReviewText();

        void showRateInPlayStoreDialog();

        void showThankYouAndFinish();

        void openPlayStore();
    }
}
