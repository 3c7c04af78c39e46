package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obretia.valvirix.base.model.SusbcriptionSlide;

import java.util.List;

/** The subscription home's banner slides, one image each. */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    private final Context context;
    private final List<? extends SusbcriptionSlide> slides;

    public BannerAdapter(Context context, List<? extends SusbcriptionSlide> slides) {
        this.context = context;
        this.slides = slides;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SusbcriptionSlide slide = slides.get(position);
        holder.image.setContentDescription(slide.getTitle());
        Glide.with(context).load(slide.getImageUrl()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return slides.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
