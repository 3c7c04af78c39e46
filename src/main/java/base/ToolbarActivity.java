package base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.obretia.valvirix.base.BaseWebViewActivity;

/**
 * Base of the store's screens with their own toolbar: once the toolbar is set up, its title bar
 * (getToolbarHelper) sets the title and the up button.
 */
public class ToolbarActivity extends BaseWebViewActivity {

    private TitleBar toolbarHelper;

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbarHelper = new TitleBar(getSupportActionBar());
    }

    /** Null until setupToolbar has run. */
    public TitleBar getToolbarHelper() {
        return toolbarHelper;
    }

    protected void finishCurrentScreen() {
        finish();
    }

    /** Sets the action bar's title and up button. */
    public static final class TitleBar {
        private final ActionBar actionBar;

        TitleBar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void setTitle(String title) {
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }

        public void setHomeEnabled(boolean enabled) {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(enabled);
            }
        }
    }
}
