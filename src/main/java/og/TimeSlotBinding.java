/*
 * Holds the slot list container and the time slot view model; setViewModel only stores the model,
 * and nothing here adds views to slotList.
 */
package og;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import sg.TimeSlotViewModel;

/** Binding of layout/fragment_diagnostic_time_slot, written by hand: the day's slot list. */
public class TimeSlotBinding extends LayoutBinding {

    public final LinearLayout slotList;
    private TimeSlotViewModel viewModel;

    public TimeSlotBinding(DataBindingComponent component, View root) {
        super(component, root);
        slotList = root.findViewById(R.id.slot_list);
    }

    public TimeSlotViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(TimeSlotViewModel viewModel) {
        // No rendering happens here. Calling it leaves slotList unchanged.
        this.viewModel = viewModel;
    }
}
