package xe;

import android.content.Context;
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
import com.obretia.valvirix.base.model.MstarBanner;

import java.util.List;

/**
 * The home page's slide rows (health concerns, diagnosis): each slide's image and title; a tap
 * opens the slide's link through the listener as a banner.
 */
public class BannerListener extends RecyclerView.Adapter<BannerListener.SlideHolder> {

    private final Context context;
    private final List<ConcernSlides> slides;
    private final boolean showTitle;
    private final boolean isDiagnosis;
    private final BannerClickListener listener;

    public BannerListener(Context context, List<ConcernSlides> slides, boolean showTitle, boolean isDiagnosis, BannerClickListener listener) {
        this.context = context;
        this.slides = slides;
        this.showTitle = showTitle;
        this.isDiagnosis = isDiagnosis;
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
        holder.title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        holder.title.setText(slide.getTitle() == null ? "" : slide.getTitle());
        Glide.with(holder.image).load(slide.getImage()).error(R.drawable.ic_no_image).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            MstarBanner banner = new MstarBanner();
            banner.setLinktype(slide.getLinktype() == null ? "" : slide.getLinktype());
            banner.setUrl(slide.getUrl() == null ? "" : slide.getUrl());
            banner.setBannerTitle(slide.getTitle());
            if (listener != null) {
                listener.onBannerClick(banner);
            }
        });
    }

    @Override
    public int getItemCount() {
        return slides == null ? 0 : slides.size();
    }

    /** Whether this row shows the diagnosis slides. */
    public boolean isDiagnosis() {
        return isDiagnosis;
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

    /** What a page does for a tap on a banner or slide. */
    public interface BannerClickListener {
        void onBannerClick(MstarBanner banner);
    }
}
