package adapter;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.DateSlot;

/** The days of the slot screen; the day tapped becomes the selected one and goes to onClick. */
public class DateAdapter extends SelectableRowAdapter<DateSlot> {
    private String selectedItem;

    public DateAdapter(Function1<DateSlot, Unit> onClick) {
        super(onClick);
    }

    public void setSelectedItem(String date) {
        selectedItem = date;
    }

    @Override
    String label(DateSlot date) {
        return date.getDayLabel();
    }

    @Override
    boolean isSelected(DateSlot date) {
        return Objects.equals(date.getDate(), selectedItem);
    }

    @Override
    void select(DateSlot date) {
        selectedItem = date.getDate();
    }
}
