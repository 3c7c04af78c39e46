package base;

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
}
