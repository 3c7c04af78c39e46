/*
 * The presenter calls for the carousel card screen, plus the DetailView the presenter drives:
 * loading and content states, a settings indicator around opening settings, launching an app
 * component, and finishing with the user's answer.
 */
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.ShoppingDefaultPayload;

/** The carousel card screen and what drives it. */
public interface CarouselDetailContract {
    void setPayload(ShoppingDefaultPayload payload);

    void loadDetails(String userId, int businessId, String url);

    String getShareText();

    void handleActionable(Actionable actionable);

    void resume();

    interface DetailView {
        /**
         * Returns false when the component could not be launched, so the caller can fall back.
         */
        boolean launchComponent(String packageName, String className);

        void finishWithResult(String title, String question, String link);

        void showOpeningSettings();

        void hideOpeningSettings();

        void showContent();

        void showLoading();

        void showSettingsNotFound();

        void openSettings();

        void showDetails(ShoppingDefaultPayload payload);
    }
}
