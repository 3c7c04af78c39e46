/*
 * Shows a list of image addresses as square thumbnails built in code, each loaded by Glide, and a
 * tap on one hands its address to the Listener for a full preview. The adapter keeps the list it
 * was given rather than a copy, so getItemCount always reads that list's current size.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The prescriptions attached to an order, as a row of thumbnails (image addresses); a tap opens
 * the picture in the preview.
 */
public class AttachPrescriptionAdapter extends RecyclerView.Adapter<AttachPrescriptionAdapter.ViewHolder> {

    private final ArrayList<String> prescriptions;
    private final Listener listener;

    public AttachPrescriptionAdapter(ArrayList<String> prescriptions, Listener listener) {
        // A null list becomes an empty one, so getItemCount returns 0 and binding never reads a
        // null list.
        this.prescriptions = prescriptions != null ? prescriptions : new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Converts 72 dp to pixels for a square side; at density 2.0 that gives 144 px.
        int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // The end margin is an eighth of the side, e.g. 144 / 8 = 18 px between thumbnails.
        params.setMarginEnd(size / 8);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The grey background fills the square until Glide draws the image over it.
        image.setBackgroundColor(0xFFE0E0E0);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String prescription = prescriptions.get(position);
        Glide.with(holder.image).load(prescription).into(holder.image);
        // The click captures this bind's address, so a recycled holder gets a fresh listener for
        // its new item on each bind.
        holder.image.setOnClickListener(v -> listener.showImagePreviewUrl(prescription));
    }

    @Override
    public int getItemCount() {
        return prescriptions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    /** The screen that shows a tapped prescription. */
    public interface Listener {
        void showImagePreviewUrl(String url);
    }
}
