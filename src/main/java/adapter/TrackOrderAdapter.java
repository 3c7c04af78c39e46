package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.TrackDetail;

/** The steps of a booking, in order: each step's title and date, a done step ticked. */
public class TrackOrderAdapter extends RecyclerView.Adapter<TrackOrderAdapter.ViewHolder> {

    private final List<TrackDetail> trackDetails;

    public TrackOrderAdapter(List<TrackDetail> trackDetails) {
        this.trackDetails = trackDetails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TrackDetail detail = trackDetails.get(position);
        String date = detail.getDate() == null || detail.getDate().isEmpty() ? "" : "\n" + detail.getDate();
        holder.text.setText((detail.isCompleted() ? "\u2713 " : "\u25CB ") + detail.getTitle() + date);
    }

    @Override
    public int getItemCount() {
        return trackDetails.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
