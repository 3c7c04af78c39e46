package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.data.api.hsl.CarouselPayload;

import java.util.List;

/** Shows a restaurant, from the payload it came with or from its address. */
public interface RestaurantDetailPresenter {
    void loadRestaurant(CarouselPayload payload, String url, int restaurantId);

    interface View {
        void setOrderHint(String hint);

        void showTitle(String title, String subtitle);

        void loadMenuUrl(String url);

        void showDescription(String text);

        void showCarousel();

        void setCarouselVisible(boolean visible);

        void hideOrderBar();

        void showOrderBar();

        void hideProgress();

        void showProgress();

        void showMenuImages(List<String> pages);

        void showError(String error);

        /** The page fetched from its address, whose order bar the screen sends through. */
        void setPayload(CarouselPayload payload);
    }
}
