/*
 * Fills a radio group with one button per order status and turns the checked button back into a
 * status for the listener. init must run before onApply or onClose, because both use the binding
 * and listener it stores. Each button's id is its list index plus one, and onApply subtracts one
 * to find the status again. When no button is checked, RadioGroup reports -1, which falls outside
 * 1..size, so the dialog only dismisses.
 */
package ff;

import android.widget.RadioButton;

import androidx.lifecycle.ViewModel;

import com.obretia.valvirix.base.model.MstarStatusItem;

import java.util.List;

import ze.DialogOrderFilterBinding;

/** The order filter: one choice per order status, the current filter checked. */
public class OrderFilterViewModel extends ViewModel {

    public interface FilterListener {
        void onFilterSelected(String filterText);

        void onDismissRequested();
    }

    private DialogOrderFilterBinding binding;
    private FilterListener listener;
    private List<MstarStatusItem> statusList;

    public void init(DialogOrderFilterBinding binding, FilterListener listener, String selectedFilter, List<MstarStatusItem> statusList) {
        this.binding = binding;
        this.listener = listener;
        this.statusList = statusList;
        // The group is cleared first, so a second init does not add a second set of buttons. A
        // null list leaves the group empty.
        binding.filterGroup.removeAllViews();
        if (statusList == null) {
            return;
        }
        for (int i = 0; i < statusList.size(); i++) {
            MstarStatusItem item = statusList.get(i);
            RadioButton button = new RadioButton(binding.getRoot().getContext());
            // Ids start at 1: three statuses give ids 1, 2 and 3, and onApply reads id 2 as
            // statusList.get(1).
            button.setId(i + 1);
            // A status without a display name shows its raw status text.
            button.setText(item.getDisplayName() != null ? item.getDisplayName() : item.getStatus());
            binding.filterGroup.addView(button);
            // The status equal to selectedFilter starts checked. A null or unmatched filter checks
            // nothing, and if two statuses matched, the later check wins.
            if (item.getStatus() != null && item.getStatus().equals(selectedFilter)) {
                binding.filterGroup.check(button.getId());
            }
        }
    }

    /** Hands on the checked status; with none checked the dialog only closes. */
    public void onApply() {
        int checked = binding.filterGroup.getCheckedRadioButtonId();
        if (statusList != null && checked > 0 && checked <= statusList.size()) {
            listener.onFilterSelected(statusList.get(checked - 1).getStatus());
        } else {
            listener.onDismissRequested();
        }
    }

    public void onClose() {
        listener.onDismissRequested();
    }
}
