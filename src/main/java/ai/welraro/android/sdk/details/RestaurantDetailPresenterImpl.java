/*
 * Drives the restaurant detail screen. loadRestaurant either renders a payload it was handed right
 * away, or fetches one by address through DetailsApi. show then pushes the payload into the View.
 * A fetched payload first goes to the View through setPayload and is then rendered the same way as
 * a handed one. The menu is either a page loaded by URL or, when there is no URL, a carousel of
 * images, and the order bar follows the payload's first actionable. Every error path shows the
 * same please_try_again string.
 */
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.common.ApiClient;
import ai.welraro.android.sdk.common.StringUtils;
import ai.welraro.android.sdk.data.api.hsl.CarouselPayload;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fills the restaurant screen: the menu page when there is one, else the menu images. */
public class RestaurantDetailPresenterImpl implements RestaurantDetailPresenter {
    private final View view;
    /**
     * Sent with every fetch, together with businessId and the restaurant id given on each call.
     */
    private final String userId;
    private final int businessId;

    public RestaurantDetailPresenterImpl(View view, String userId, int businessId) {
        this.view = view;
        this.userId = userId;
        this.businessId = businessId;
    }

    @Override
    public void loadRestaurant(CarouselPayload payload, String url, int restaurantId) {
        // A payload passed in takes precedence over the address: no request is made and no
        // progress is shown.
        if (payload != null) {
            show(payload);
            return;
        }
        if (!StringUtils.notNullNonEmpty(url)) {
            view.showError(WelraroLib.getAppContext().getString(R.string.please_try_again));
            return;
        }
        // Progress shows only for a network fetch, and show hides it only when there is no menu
        // URL.
        view.showProgress();
        ApiClient.create(DetailsApi.class).getRestaurant(url, userId, businessId, restaurantId)
                .enqueue(new Callback<CarouselPayload>() {
                    @Override
                    public void onResponse(Call<CarouselPayload> call, Response<CarouselPayload> response) {
                        // A successful status with an empty body is treated as an error too.
                        if (response.isSuccessful() && response.body() != null) {
                            view.setPayload(response.body());
                            show(response.body());
                        } else {
                            view.showError(WelraroLib.getAppContext().getString(R.string.please_try_again));
                        }
                    }

                    @Override
                    public void onFailure(Call<CarouselPayload> call, Throwable t) {
                        view.showError(WelraroLib.getAppContext().getString(R.string.please_try_again));
                    }
                });
    }

    void show(CarouselPayload payload) {
        view.showTitle(payload.getTitle(), payload.getSubTitle());
        view.showDescription(payload.getDescription());
        // A menu URL takes precedence over images: the images are not shown even if present, and
        // progress is not hidden here.
        if (StringUtils.notNullNonEmpty(payload.getMenuUrl())) {
            view.loadMenuUrl(payload.getMenuUrl());
        } else {
            view.hideProgress();
            if (payload.getImages() != null && !payload.getImages().isEmpty()) {
                view.showCarousel();
                view.showMenuImages(payload.getImages());
                // Only a single image makes the carousel visible explicitly here.
                if (payload.getImages().size() == 1) {
                    view.setCarouselVisible(true);
                }
            }
        }
        // Only the first actionable's text is used as the order hint.
        if (payload.getActionables() != null && !payload.getActionables().isEmpty()) {
            view.setOrderHint(payload.getActionables().get(0).getActionableText());
            view.showOrderBar();
        } else {
            view.hideOrderBar();
        }
    }
}
