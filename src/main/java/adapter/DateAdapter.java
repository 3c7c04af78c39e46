package adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.DateSlot;

/** The days of the slot screen; the day tapped becomes the selected one and goes to onClick. */
public class DateAdapter extends RecyclerView.Adapter<DateAdapter.Holder> {
    private final Function1<DateSlot, Unit> onClick;
    private List<DateSlot> items = new ArrayList<>();
    private String selectedItem;

    public DateAdapter(Function1<DateSlot, Unit> onClick) {
        this.onClick = onClick;
    }

    public void setSelectedItem(String date) {
        selectedItem = date;
    }

    public void submitItems(List<DateSlot> items) {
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
        DateSlot date = items.get(position);
        holder.text.setText(date.getDayLabel());
        boolean selected = Objects.equals(date.getDate(), selectedItem);
        holder.text.setSelected(selected);
        holder.text.setBackgroundColor(selected ? Color.rgb(0, 150, 136) : Color.TRANSPARENT);
        holder.text.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        holder.text.setOnClickListener(v -> {
            selectedItem = date.getDate();
            notifyDataSetChanged();
            onClick.invoke(date);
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
