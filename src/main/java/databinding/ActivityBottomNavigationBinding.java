/*
 * Finds the bottom navigation bar once by id in the inflated root and keeps it in a public field;
 * this binding has no view model and sets no listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_bottom_navigation, written by hand: the home screen's tab bar. */
public class ActivityBottomNavigationBinding extends LayoutBinding {
    public final BottomNavigationView bottomNavigation;

    public ActivityBottomNavigationBinding(DataBindingComponent component, View root) {
        super(component, root);
        bottomNavigation = root.findViewById(R.id.bottom_navigation);
    }
}
