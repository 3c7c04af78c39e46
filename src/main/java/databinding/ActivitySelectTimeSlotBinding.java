/*
 * Finds the time-slot screen's views, reusing the lab screen's toolbar holder, and on each view
 * model set fills the bottom bar's test count and the no-slot message. The tabs, pages, proceed
 * button and the bottom bar's visibility are not touched here and are left to the caller.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.valvirix.R;
import com.google.android.material.tabs.TabLayout;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.TimeSlotViewModel;

/**
 * Binding of layout/activity_select_time_slot, written by hand: the days' tabs and pages, the
 * message when no slot is left, and the bottom bar that opens once a slot is chosen.
 */
public class ActivitySelectTimeSlotBinding extends LayoutBinding {

    /**
     * Its own bottom holder, narrower than the lab screen's: a test count and a proceed button,
     * with no price.
     */
    public static final class BottomLayout {
        public final View bottomContainer;
        public final TextView testCount;
        public final Button proceedButton;

        BottomLayout(View root) {
            bottomContainer = root.findViewById(R.id.bottom_container);
            testCount = root.findViewById(R.id.test_count);
            proceedButton = root.findViewById(R.id.proceed_button);
        }
    }

    /** The same collapsing toolbar with its loader as lab selection's. */
    public final ActivitySelectLabBinding.ToolbarLayout toolbarLayout;
    public final BottomLayout bottomLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final TextView noSlotText;
    private TimeSlotViewModel viewModel;

    public ActivitySelectTimeSlotBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ActivitySelectLabBinding.ToolbarLayout(root);
        bottomLayout = new BottomLayout(root);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        noSlotText = root.findViewById(R.id.no_slot_text);
    }

    public TimeSlotViewModel getViewModel() {
        return viewModel;
    }

    /**
     * A null view model is stored and the method returns without changing any view.
     */
    public void setViewModel(TimeSlotViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        int tests = viewModel.getTestCount();
        // The count picks the plural form and also fills its placeholder, as on the lab screen.
        bottomLayout.testCount.setText(bottomLayout.testCount.getResources().getQuantityString(R.plurals.text_diagnostic_test_count, tests, tests));
        noSlotText.setText(viewModel.getNoSlotMessage());
        // The view model hands over the visibility value itself, so it must be one of View's
        // visibility constants.
        noSlotText.setVisibility(viewModel.getNoSlotVisibility());
    }
}
