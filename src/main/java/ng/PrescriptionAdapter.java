/*
 * Builds each page cell in code: a square image of the page's bitmap, sized by the density_size_80
 * dimension, above a remove button. Tapping the image passes the bitmap and its position to
 * onPdfPageBitmap. Remove deletes the entry from the list the caller passed in, which this adapter
 * shares by reference, then hands the position and the list to updatePrescriptionList. The adapter
 * sends no change notice itself, so the screen has to refresh it.
 */
package ng;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarUploadPrescription;

import java.util.ArrayList;

/**
 * The pages attached to a lab booking's prescription, side by side: a tap shows a page large, its
 * remove button takes it off the list.
 */
public class PrescriptionAdapter extends RecyclerView.Adapter<PrescriptionAdapter.Holder> {

    /** The screen that shows the list. */
    public interface Listener {
        void updatePrescriptionList(int position, ArrayList<MStarUploadPrescription> prescriptionArrayList);

        void onPdfPageBitmap(Bitmap bitmap, int pagePosition);
    }

    private final Context context;
    private final ArrayList<MStarUploadPrescription> prescriptions;
    private final Listener listener;

    public PrescriptionAdapter(Context context, ArrayList<MStarUploadPrescription> prescriptions, Listener listener, boolean selectable) {
        this.context = context;
        this.prescriptions = prescriptions;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = context.getResources().getDimensionPixelSize(R.dimen.density_size_80);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(image, new LinearLayout.LayoutParams(size, size));
        Button remove = new Button(context);
        remove.setText(R.string.text_remove);
        item.addView(remove);
        return new Holder(item, image, remove);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MStarUploadPrescription prescription = prescriptions.get(position);
        holder.image.setImageBitmap(prescription.getBitmapImage());
        // The position is read when tapped, so it matches the page's place after earlier removals.
        holder.image.setOnClickListener(v -> listener.onPdfPageBitmap(prescription.getBitmapImage(), holder.getBindingAdapterPosition()));
        holder.remove.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            // A holder being removed or not yet laid out reports NO_POSITION; skipping it avoids
            // removing at index -1, which would throw.
            if (at != RecyclerView.NO_POSITION) {
                // Removing shifts later entries down by one; for example, removing index 1 of
                // three moves the old index 2 to 1.
                prescriptions.remove(at);
                listener.updatePrescriptionList(at, prescriptions);
            }
        });
    }

    @Override
    public int getItemCount() {
        return prescriptions.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final Button remove;

        Holder(View item, ImageView image, Button remove) {
            super(item);
            this.image = image;
            this.remove = remove;
        }
    }
}
