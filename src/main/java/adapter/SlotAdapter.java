package adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.TimeSlot;

/** The free slots of the day shown; the slot tapped becomes the selected one and goes to onClick. */
public class SlotAdapter extends RecyclerView.Adapter<SlotAdapter.Holder> {
    private final Function1<TimeSlot, Unit> onClick;
    private List<TimeSlot> items = new ArrayList<>();
    private TimeSlot selectedItem;

    public SlotAdapter(Function1<TimeSlot, Unit> onClick) {
        this.onClick = onClick;
    }

    public void setSelectedItem(TimeSlot slot) {
        selectedItem = slot;
    }

    public void submitItems(List<TimeSlot> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 16, 24, 16);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TimeSlot slot = items.get(position);
        holder.text.setText(slot.getStartTime() + " - " + slot.getEndTime());
        boolean selected = slot == selectedItem;
        holder.text.setSelected(selected);
        holder.text.setBackgroundColor(selected ? Color.rgb(0, 150, 136) : Color.TRANSPARENT);
        holder.text.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        holder.text.setOnClickListener(v -> {
            selectedItem = slot;
            notifyDataSetChanged();
            onClick.invoke(slot);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
