/*
 * Base for the consultation home's name grids: it inflates row_consultation_name rows and fills
 * their text1 view. Subclasses decide what text an item shows and what a tap opens. Items may be
 * of any type, and a null list is treated as empty.
 */
package consultadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import java.util.ArrayList;
import java.util.List;

/** A grid of the consultation home, each item by name; the section's title is kept. */
abstract class NameGridAdapter<T> extends RecyclerView.Adapter<NameGridAdapter.ViewHolder> {

    private final Context context;
    private final List<T> items;
    private final boolean fromHome;
    private final String title;

    NameGridAdapter(Context context, List<T> items, boolean fromHome, String title) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
        this.fromHome = fromHome;
        this.title = title;
    }

    /** The name an item shows. */
    abstract String nameOf(T item);

    /** A tapped item opens what it names. */
    abstract void open(Context context, T item, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout must hold a TextView with the id android.R.id.text1, which the holder
        // looks up.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_consultation_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(nameOf(items.get(position)));
        // The position is read when the tap happens, not at bind time, so after items move the tap
        // opens the item the row now shows.
        holder.itemView.setOnClickListener(v -> open(context, items.get(holder.getBindingAdapterPosition()), holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
        }
    }
}
