package base;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

/**
 * Base of the screens that have one view model: the screen binds it once it has made it.
 */
public class BaseActivity3<VM extends ViewModel> extends AppCompatActivity {

    private VM baseViewModel;

    protected void bindBaseViewModel(VM viewModel) {
        baseViewModel = viewModel;
    }

    public VM getBaseViewModel() {
        return baseViewModel;
    }

    public Context getContext() {
        return this;
    }

    private Dialog loader;

    /** A blocking progress dialog; one at a time. */
    public void showLoader() {
        if (loader == null) {
            loader = new Dialog(this, com.caldebex.valvirix.R.style.CustomProgressTheme);
            loader.setContentView(com.caldebex.valvirix.R.layout.custom_progress);
            loader.setCancelable(false);
            loader.show();
        }
    }

    public void hideLoader() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        loader = null;
    }

    /** The toolbar becomes the screen's action bar. */
    protected void initToolBar(androidx.appcompat.widget.Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** Loads the screen again from its intent. */
    public void reloadPage() {
        recreate();
    }

    public void closeScreen(android.app.Activity activity) {
        activity.finish();
    }

    /** The toolbar becomes the screen's action bar, with the screen's own title view instead of its title. */
    protected void setupToolbar(androidx.appcompat.widget.Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void setToolbarTitle(android.widget.TextView titleView, String title) {
        titleView.setText(title);
    }

    /** Shows the toolbar's progress bar while the screen loads. */
    public void setProgressVisibility(boolean visible, android.widget.ProgressBar progressBar) {
        progressBar.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
