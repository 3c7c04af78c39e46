/*
 * Base for one-line lists where the subclass decides each item's label and which item counts as
 * selected. This class builds padded TextViews and colours the selected row. On a tap it calls
 * select, redraws every row, then passes the item to onClick. submitItems swaps the list without
 * notifying, so the caller triggers the redraw.
 */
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

/** One-line rows, one of them marked selected; the row tapped becomes the selected one and goes to onClick. */
public abstract class SelectableRowAdapter<T> extends RecyclerView.Adapter<SelectableRowAdapter.Holder> {
    private final Function1<T, Unit> onClick;
    private List<T> items = new ArrayList<>();

    SelectableRowAdapter(Function1<T, Unit> onClick) {
        this.onClick = onClick;
    }

    abstract String label(T item);

    abstract boolean isSelected(T item);

    abstract void select(T item);

    public void submitItems(List<T> items) {
        // A null list becomes an empty one so getItemCount never fails; the adapter is not
        // notified here.
        this.items = items != null ? items : new ArrayList<>();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Padding is in raw pixels, not scaled by density.
        view.setPadding(24, 16, 24, 16);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        holder.text.setText(label(item));
        boolean selected = isSelected(item);
        holder.text.setSelected(selected);
        holder.text.setBackgroundColor(selected ? Color.rgb(0, 150, 136) : Color.TRANSPARENT);
        holder.text.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        // select runs before the redraw so every row's isSelected sees the new choice, and onClick
        // runs last, after the selection is already in place.
        holder.text.setOnClickListener(v -> {
            select(item);
            // Every row is redrawn because the position of the row selected before isn't tracked.
            notifyDataSetChanged();
            onClick.invoke(item);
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
