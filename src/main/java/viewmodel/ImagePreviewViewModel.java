/*
 * Sets up two full-screen image previews. One loads a single image with Glide into one view; the
 * other fills a pager whose adapter builds a full-size image view per URL. Both wire the close
 * button to the Listener, which dismisses the dialog.
 */
package viewmodel;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import databinding.CustomImagePreviewBinding;
import databinding.ImagePreviewBinding;

/** Shows one image, or a swipeable list of images, full screen; close dismisses the dialog. */
public class ImagePreviewViewModel extends AndroidViewModel {

    public ImagePreviewViewModel(@NonNull Application application) {
        super(application);
    }

    /** url may be a web address, a file, a Uri or a drawable id: whatever Glide loads. */
    public void setupUrl(Activity activity, Object url, ImagePreviewBinding binding, Listener listener) {
        binding.closeButton.setOnClickListener(v -> listener.dismissDialog());
        // With a null activity or url the image stays empty, but the close button still works.
        if (activity != null && url != null) {
            Glide.with(activity).load(url).into(binding.previewImage);
        }
    }

    public void setupUrls(List<String> urls, CustomImagePreviewBinding binding, Listener listener) {
        binding.closeButton.setOnClickListener(v -> listener.dismissDialog());
        // A null list becomes an empty list, so getItemCount returns 0 instead of dereferencing
        // null.
        binding.imagePager.setAdapter(new PagesAdapter(urls == null ? new ArrayList<>() : urls));
    }

    public interface Listener {
        void dismissDialog();
    }

    private static final class PagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> urls;

        PagesAdapter(List<String> urls) {
            this.urls = urls;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a plain ImageView that fills the pager and is fit-centred, so the whole
            // image shows.
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates ImageViews. Glide's into() on
            // a recycled view replaces whatever load that view had before.
            Glide.with(holder.itemView).load(urls.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
