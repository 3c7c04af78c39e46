/*
 * Shows a doctor's gallery as fixed-size square thumbnails. Each tap passes the whole gallery and
 * the tapped index to GalleryListener.openImageViewer, so the viewer can page through every photo
 * starting at that one.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Gallery;

import java.util.ArrayList;

import image.ImageLoader;

/** A doctor's photo gallery in a row; a photo's tap opens the gallery's viewer at that photo. */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {

    /** Who opens the viewer. */
    public interface GalleryListener {
        void openImageViewer(ArrayList<Gallery> doctorGallery, int index);
    }

    private final ArrayList<Gallery> gallery;
    private final Context context;
    private final GalleryListener listener;

    public GalleryAdapter(ArrayList<Gallery> gallery, Context context, GalleryListener listener) {
        this.gallery = gallery;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // 96 dp converted to pixels for both sides, e.g. density 2.0 gives a 192 by 192 px square.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // R.drawable.ic_man_icon is passed to ImageLoader.loadImage together with the URL and the
        // target view.
        ImageLoader.loadImage(context, gallery.get(position).getUrl(), holder.image, R.drawable.ic_man_icon, false);
        // The position is read when the tap happens, not when the row is bound, so it stays
        // correct after items shift.
        holder.image.setOnClickListener(v -> listener.openImageViewer(gallery, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return gallery.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
