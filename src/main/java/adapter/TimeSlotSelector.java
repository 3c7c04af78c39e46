package adapter;

import com.obretia.valvirix.diagnostic.model.SlotTime;

/**
 * The one slot chosen across all the days' pages: choosing a slot unchecks the one chosen before,
 * choosing the chosen slot again clears the choice. The time slot screen listens.
 */
public final class TimeSlotSelector {

    public interface SlotSelectionListener {
        void onSlotSelected(SlotTime slotTime);

        void onSlotCleared();
    }

    private static SlotSelectionListener slotSelectionListener;
    private static SlotTime selectedSlot;

    private TimeSlotSelector() {
    }

    public static void setSlotSelectionListener(SlotSelectionListener listener) {
        slotSelectionListener = listener;
        selectedSlot = null;
    }

    public static SlotTime getSelectedSlot() {
        return selectedSlot;
    }

    /** The slot was tapped on a day's page. */
    public static void toggle(SlotTime slotTime) {
        if (selectedSlot != null) {
            selectedSlot.setChecked(false);
        }
        if (slotTime == selectedSlot) {
            selectedSlot = null;
            if (slotSelectionListener != null) {
                slotSelectionListener.onSlotCleared();
            }
            return;
        }
        selectedSlot = slotTime;
        slotTime.setChecked(true);
        if (slotSelectionListener != null) {
            slotSelectionListener.onSlotSelected(slotTime);
        }
    }
}
