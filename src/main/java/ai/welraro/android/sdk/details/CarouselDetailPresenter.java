/*
 * Drives the card screen. loadDetails shows a preset payload at once, or fetches one from the
 * given address and keeps it for sharing. handleActionable sends the call to action to settings,
 * to an app component, or back to the chat as an answer. settingsOpened ties opening settings to
 * the next resume, which hides the indicator. Any payload must be set before loadDetails.
 */
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.common.ApiClient;
import ai.welraro.android.sdk.common.StringUtils;
import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.BasePayload;
import ai.welraro.android.sdk.data.api.hsl.ShoppingDefaultPayload;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the card it was given, or fetches it from its address. The call to action either opens
 * the device settings or goes back to the chat as the user's answer.
 */
public class CarouselDetailPresenter implements CarouselDetailContract {
    private final DetailView view;
    private ShoppingDefaultPayload payload;
    private boolean settingsOpened;

    public CarouselDetailPresenter(DetailView view) {
        this.view = view;
    }

    @Override
    public void setPayload(ShoppingDefaultPayload payload) {
        this.payload = payload;
    }

    @Override
    public void loadDetails(String userId, int businessId, String url) {
        // A payload given by setPayload skips the request entirely.
        if (payload != null) {
            view.showDetails(payload);
            view.showContent();
            return;
        }
        view.showLoading();
        // With no address the loading state stays, since there is nothing to fetch.
        if (!StringUtils.notNullNonEmpty(url)) {
            return;
        }
        ApiClient.create(DetailsApi.class).getCarouselDetail(url, userId, businessId)
                .enqueue(new Callback<ShoppingDefaultPayload>() {
                    @Override
                    public void onResponse(Call<ShoppingDefaultPayload> call, Response<ShoppingDefaultPayload> response) {
                        // An unsuccessful response or an empty body also leaves the loading state.
                        if (response.isSuccessful() && response.body() != null) {
                            payload = response.body();
                            view.showDetails(payload);
                            view.showContent();
                        }
                    }

                    @Override
                    public void onFailure(Call<ShoppingDefaultPayload> call, Throwable t) {
                        // The screen keeps its loading state; there is nothing to show.
                    }
                });
    }

    @Override
    public String getShareText() {
        // With no card yet, as while loading, the share text is empty.
        if (payload == null) {
            return "";
        }
        return StringUtils.concateWithOneSpace(payload.getTitle(), payload.getLink());
    }

    @Override
    public void handleActionable(Actionable actionable) {
        Actionable.Uri uri = actionable.getUri();
        // The flag lets resume hide the indicator once the user comes back from settings.
        if (uri == Actionable.Uri.ANDROID_SETTINGS || uri == Actionable.Uri.APP_SETTINGS) {
            settingsOpened = true;
            view.showOpeningSettings();
            view.openSettings();
            return;
        }
        BasePayload actionPayload = actionable.getPayload();
        if (uri == Actionable.Uri.AUTO_LAUNCH && actionPayload != null && actionPayload.getLink() != null) {
            // The link names a package and a class. The limit of 2 keeps any further slash in the
            // class part, so "a.b/c/D" gives "a.b" and "c/D". With no slash, or when launching
            // fails, the action falls through to finishing.
            String[] component = actionPayload.getLink().split("/", 2);
            if (component.length == 2 && view.launchComponent(component[0], component[1])) {
                return;
            }
        }
        // The answer sent back is the payload's message when it has one, otherwise the button's
        // text.
        String question = actionPayload != null && actionPayload.getGogoMessage() != null
                ? actionPayload.getGogoMessage() : actionable.getActionableText();
        view.finishWithResult(actionable.getActionableText(), question,
                actionPayload == null ? null : actionPayload.getLink());
    }

    @Override
    public void resume() {
        // Hides the indicator only after settings were opened, and only once.
        if (settingsOpened) {
            settingsOpened = false;
            view.hideOpeningSettings();
        }
    }
}
