/*
 * Base for lists whose rows are Android's built-in simple_list_item_1. A subclass supplies only
 * the text for each item, and this class handles inflation, binding and the count.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list of plain one-text rows (android's simple_list_item_1), an item each. */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<TextRowAdapter.ViewHolder> {

    private final List<T> items;

    TextRowAdapter(List<T> items) {
        this.items = items;
    }

    abstract CharSequence text(T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast relies on simple_list_item_1's root being a TextView.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The CharSequence return lets subclasses give styled text as well as plain strings.
        holder.text.setText(text(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
