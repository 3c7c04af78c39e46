package base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** Installs a screen's toolbar as its action bar, with the back arrow and an optional title. */
public final class ToolbarHelper {

    private ToolbarHelper() {
    }

    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar) {
        setupToolbar(activity, toolbar, null, null);
    }

    /** A null title leaves the toolbar's own; a null icon keeps the theme's back arrow. */
    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, String title, Integer navigationIcon) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (navigationIcon != null) {
                actionBar.setHomeAsUpIndicator(navigationIcon);
            }
            if (title != null) {
                actionBar.setTitle(title);
            }
        }
    }
}
