package xe;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.obretia.valvirix.base.model.ConcernSlides;
import com.obretia.valvirix.base.model.MstarBanner;

import java.util.List;

/**
 * The home page's slide rows (health concerns, diagnosis): each slide's image and title; a tap
 * opens the slide's link through the listener as a banner.
 */
public class BannerSlidesAdapter extends ConcernSlidesAdapter {

    private final Context context;
    private final boolean showTitle;
    private final boolean isDiagnosis;
    private final BannerClickListener listener;

    public BannerSlidesAdapter(Context context, List<ConcernSlides> slides, boolean showTitle, boolean isDiagnosis, BannerClickListener listener) {
        super(slides, null);
        this.context = context;
        this.showTitle = showTitle;
        this.isDiagnosis = isDiagnosis;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SlideHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onSlideClicked(ConcernSlides slide) {
        MstarBanner banner = new MstarBanner();
        banner.setLinktype(slide.getLinktype() == null ? "" : slide.getLinktype());
        banner.setUrl(slide.getUrl() == null ? "" : slide.getUrl());
        banner.setBannerTitle(slide.getTitle());
        if (listener != null) {
            listener.onBannerClick(banner);
        }
    }

    /** Whether this row shows the diagnosis slides. */
    public boolean isDiagnosis() {
        return isDiagnosis;
    }

    /** What a page does for a tap on a banner or slide. */
    public interface BannerClickListener {
        void onBannerClick(MstarBanner banner);
    }
}
