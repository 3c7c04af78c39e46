package ai.welraro.android.sdk.common;

/** A screen's presenter, following the screen's life. */
public interface BasePresenter {
    void resume();
}
