package xe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.ConcernSlides;
import com.obretia.valvirix.base.model.HomePageCategorySlide;

import java.util.List;

/**
 * The home tab's top menu: one tile a slide (image and title); a tap hands the slide to the
 * listener. The other slide rows (ConsultationMenuAdapter, BannerSlidesAdapter) show the same tile
 * and answer a tap their own way.
 */
public class ConcernSlidesAdapter extends RecyclerView.Adapter<ConcernSlidesAdapter.SlideHolder> {

    private final List<ConcernSlides> slides;
    private final HomeSectionListener listener;

    public ConcernSlidesAdapter(List<ConcernSlides> slides, HomeSectionListener listener) {
        this.slides = slides;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SlideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SlideHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SlideHolder holder, int position) {
        ConcernSlides slide = slides.get(position);
        holder.title.setText(slide.getTitle() == null ? "" : slide.getTitle());
        Glide.with(holder.image).load(slide.getImage()).error(R.drawable.ic_no_image).into(holder.image);
        holder.itemView.setOnClickListener(v -> onSlideClicked(slide));
    }

    /** What a tap on slide does: the home tab's top menu hands it to the listener. */
    protected void onSlideClicked(ConcernSlides slide) {
        listener.onConcernSlideClicked(slide);
    }

    @Override
    public int getItemCount() {
        return slides == null ? 0 : slides.size();
    }

    static final class SlideHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        SlideHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.home_slide_image);
            title = itemView.findViewById(R.id.home_slide_title);
        }
    }

    /** What the home tab does for a tap on a top-menu slide or a category slide. */
    public interface HomeSectionListener {
        void onConcernSlideClicked(ConcernSlides slide);

        void onCategorySlideClick(HomePageCategorySlide slide);
    }
}
