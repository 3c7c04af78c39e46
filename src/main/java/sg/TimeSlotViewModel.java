/*
 * Draws one day's slots as checkable text views and redraws them whenever a slot is tapped.
 * getSlots supplies the slots and fills each one's missing day and date from the day they belong
 * to. showSlots checks the slot that TimeSlotSelector holds as selected. A tap toggles that shared
 * selection and redraws this page.
 */
package sg;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.caldebex.valvirix.R;

import com.obretia.valvirix.diagnostic.model.AvailableSlot;
import com.obretia.valvirix.diagnostic.model.SlotTime;

import java.util.ArrayList;
import java.util.List;

import adapter.TimeSlotSelector;
import common.BaseViewModel;
import og.TimeSlotBinding;

/**
 * One day's page of the time slot screen: the day's slots, the chosen one checked; tapping a slot
 * chooses it (or clears it, if it was chosen) through TimeSlotSelector.
 */
public class TimeSlotViewModel extends BaseViewModel {

    private TimeSlotBinding binding;
    private AvailableSlot availableSlot;

    public TimeSlotViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Activity activity, TimeSlotBinding binding, TimeSlotViewModel viewModel, AvailableSlot availableSlot) {
        this.binding = binding;
        this.availableSlot = availableSlot;
        showSlots();
    }

    /** The day's slots; each carries its day, which the review and the booking read. */
    public List<SlotTime> getSlots() {
        // A missing day or a null slot list gives an empty list, so nothing is drawn. Slots are
        // changed in place, so the filled day and date stay on the shared slot objects.
        List<SlotTime> slots = availableSlot != null && availableSlot.getSlotTimeList() != null ? availableSlot.getSlotTimeList() : new ArrayList<>();
        for (SlotTime slot : slots) {
            if (TextUtils.isEmpty(slot.getSlotDay())) {
                slot.setSlotDay(availableSlot.getSlotDay());
            }
            if (TextUtils.isEmpty(slot.getSlotDate())) {
                slot.setSlotDate(availableSlot.getSlotDate());
            }
        }
        return slots;
    }

    private void showSlots() {
        // Clearing first makes each redraw replace the views instead of appending a second set.
        binding.slotList.removeAllViews();
        for (SlotTime slot : getSlots()) {
            CheckedTextView slotView = new CheckedTextView(binding.getRoot().getContext());
            slotView.setText(slot.getTimeRange());
            // Compared by reference: a slot counts as chosen only if it is the very object that
            // TimeSlotSelector holds.
            boolean chosen = slot == TimeSlotSelector.getSelectedSlot();
            slotView.setChecked(chosen);
            slotView.setBackgroundColor(chosen ? ContextCompat.getColor(slotView.getContext(), R.color.colorDarkBlueGrey) : Color.TRANSPARENT);
            slotView.setTextColor(chosen ? Color.WHITE : ContextCompat.getColor(slotView.getContext(), R.color.colorDarkBlueGrey));
            slotView.setPadding(24, 24, 24, 24);
            slotView.setOnClickListener(v -> {
                // Only this page is redrawn after the toggle.
                TimeSlotSelector.toggle(slot);
                showSlots();
            });
            binding.slotList.addView(slotView);
        }
    }
}
