package ai.welraro.android.sdk.form;

/** A presenter that drives a FormView. */
public abstract class FormPresenterBase {
    protected FormView view;

    public void attachView(FormView view) {
        this.view = view;
    }
}
