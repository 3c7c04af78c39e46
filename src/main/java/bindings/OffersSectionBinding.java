/*
 * Holds the offers section's title, list, view-all text and image, looked up by id under whatever
 * root is passed in. PackageDetailsPageBinding passes its offers_layout view as that root, so
 * these lookups stay inside that section.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.font.LatoTextView;

/** Binding of the offers section of a package's page (layout/diagnostics_offers_section), written by hand. */
public class OffersSectionBinding extends LayoutBinding {
    public final TextView tvOfferTitle;
    public final RecyclerView rvOffers;
    public final LatoTextView tvOfferViewAll;
    public final ImageView ivOffersForYou;

    public OffersSectionBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvOfferTitle = root.findViewById(R.id.tv_offer_title);
        rvOffers = root.findViewById(R.id.rv_offers);
        tvOfferViewAll = root.findViewById(R.id.tv_offer_view_all);
        ivOffersForYou = root.findViewById(R.id.iv_offers_for_you);
    }
}
