package adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.TimeSlot;

/** The free slots of the day shown; the slot tapped becomes the selected one and goes to onClick. */
public class SlotAdapter extends SelectableRowAdapter<TimeSlot> {
    private TimeSlot selectedItem;

    public SlotAdapter(Function1<TimeSlot, Unit> onClick) {
        super(onClick);
    }

    public void setSelectedItem(TimeSlot slot) {
        selectedItem = slot;
    }

    @Override
    String label(TimeSlot slot) {
        return slot.getStartTime() + " - " + slot.getEndTime();
    }

    @Override
    boolean isSelected(TimeSlot slot) {
        return slot == selectedItem;
    }

    @Override
    void select(TimeSlot slot) {
        selectedItem = slot;
    }
}
