/*
 * Binds one offers tab: a list of offers and a text shown when there are none. setViewModel
 * decides which of the two is visible from the view model's offers; it keeps no reference to the
 * view model.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.OfferTabViewModel;

/** Binding of layout/fragment_offer_tab, written by hand: one tab's offers, or its empty text. */
public class FragmentOfferTabBinding extends LayoutBinding {
    public final RecyclerView offerList;
    public final TextView emptyOffers;

    public FragmentOfferTabBinding(DataBindingComponent component, View root) {
        super(component, root);
        offerList = root.findViewById(R.id.offer_list);
        emptyOffers = root.findViewById(R.id.empty_offers);
    }

    public void setViewModel(OfferTabViewModel viewModel) {
        // A null view model counts as empty. For example, zero offers shows the empty text and
        // hides the list; three offers does the reverse.
        boolean empty = viewModel == null || viewModel.getOffers().isEmpty();
        emptyOffers.setVisibility(empty ? View.VISIBLE : View.GONE);
        // GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
        offerList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
