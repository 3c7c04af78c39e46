package xe;

import com.obretia.valvirix.base.model.ConcernSlides;

import java.util.List;

import utils.AppPreferences;

/** The home tab's consultation menu: one tile an entry; a tap hands the entry's link to the listener. */
public class ConsultationMenuAdapter extends ConcernSlidesAdapter {

    private final ConsultationMenuListener menuListener;

    public ConsultationMenuAdapter(List<ConcernSlides> slides, ConsultationMenuListener listener, AppPreferences preferences) {
        super(slides, null);
        this.menuListener = listener;
    }

    @Override
    protected void onSlideClicked(ConcernSlides slide) {
        menuListener.onConsultationLinkReceived(slide.getUrl());
    }

    /** What the home tab does with the link of a tapped consultation entry. */
    public interface ConsultationMenuListener {
        void onConsultationLinkReceived(String linkType);
    }
}
