/*
 * Lists specialities as plain text rows in the platform's one-line list item layout, whose root
 * TextView serves as the row itself. A tap on a bound row sends that speciality's id and a
 * one-element list holding its name to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import models.SpecialityItem;

/** The specialities by name; a tap hands the speciality's id and name to the listener. */
public class SpecialityAdapter extends RecyclerView.Adapter<SpecialityAdapter.ViewHolder> {

    /** Told which speciality was picked. */
    public interface SpecialityItemClickListener {
        /**
         * The adapter passes the speciality's id as doctorId and a list holding only its name as
         * speciality.
         */
        void onSpecialitySelected(int doctorId, ArrayList<String> speciality);
    }

    private final Context context;
    private final List<SpecialityItem> specialities;
    private final SpecialityItemClickListener listener;

    public SpecialityAdapter(Context context, List<SpecialityItem> specialities, SpecialityItemClickListener listener) {
        this.context = context;
        // The list must not be null, because getItemCount reads its size directly.
        this.specialities = specialities;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast holds because the root view of simple_list_item_1 is a TextView.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SpecialityItem item = specialities.get(position);
        holder.name.setText(item.getName());
        // The name is wrapped in a new ArrayList, so the listener gets a list it can change;
        // singletonList alone is fixed. For example, id 7 named Cardiology gives (7,
        // [Cardiology]).
        holder.name.setOnClickListener(v -> listener.onSpecialitySelected(item.getId(), new ArrayList<>(Collections.singletonList(item.getName()))));
    }

    @Override
    public int getItemCount() {
        return specialities.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView view) {
            super(view);
            name = view;
        }
    }
}
