/*
 * Derives the offer-details screen's visible state from the view model in one pass. setViewModel
 * sets the API error layout from the model's error flag and the content from whether an offer is
 * present. Only when an offer exists does it fill the title, description and coupon code and wire
 * both buttons to the model.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.model.MstarValvirixOffer;

import viewmodel.OfferDetailsViewModel;

/**
 * Binding of layout/activity_view_offer_details, written by hand: setting the view model shows
 * its offer, or its error state, and hands the buttons to it.
 */
public class ActivityViewOfferDetailsBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final FrameLayout offerDetailsContainer;
    public final View content;
    public final TextView offerTitle;
    public final TextView offerDescription;
    public final TextView offerCode;
    public final Button offerAction;
    public final Button offerTerms;
    public final View networkErrorLayout;
    public final View apiErrorLayout;

    public ActivityViewOfferDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        offerDetailsContainer = root.findViewById(R.id.offer_details_container);
        content = root.findViewById(R.id.offer_details_content);
        offerTitle = root.findViewById(R.id.offer_title);
        offerDescription = root.findViewById(R.id.offer_description);
        offerCode = root.findViewById(R.id.offer_code);
        offerAction = root.findViewById(R.id.offer_action);
        offerTerms = root.findViewById(R.id.offer_terms);
        networkErrorLayout = root.findViewById(R.id.network_error_layout);
        apiErrorLayout = root.findViewById(R.id.api_error_layout);
    }

    public void setViewModel(OfferDetailsViewModel viewModel) {
        // A null model is handled like a model with no offer: offer stays null and error becomes
        // true.
        MstarValvirixOffer offer = viewModel != null ? viewModel.getOffer() : null;
        // The error flag and the content flag are computed independently. A model with an offer
        // and isApiError true shows both the API error layout and the content.
        boolean error = viewModel == null || viewModel.isApiError();
        apiErrorLayout.setVisibility(error ? View.VISIBLE : View.GONE);
        // The network error layout is hidden on every call, and nothing in this binding shows it.
        networkErrorLayout.setVisibility(View.GONE);
        content.setVisibility(offer != null ? View.VISIBLE : View.GONE);
        if (offer == null) {
            // Returning here leaves the text and listeners of any earlier offer in place, while
            // the content view is hidden.
            return;
        }
        offerTitle.setText(offer.getTitle());
        offerDescription.setText(offer.getDescription());
        offerCode.setText(offer.getCouponCode());
        // The code view shows only for a non-null, non-empty code. A code of one or more
        // characters shows it, and an empty string or null hides it.
        offerCode.setVisibility(offer.getCouponCode() != null && !offer.getCouponCode().isEmpty() ? View.VISIBLE : View.GONE);
        // The lambdas capture this call's model, so taps go to the last model that had an offer.
        offerAction.setOnClickListener(v -> viewModel.onActionClick());
        offerTerms.setOnClickListener(v -> viewModel.onTermsClick());
    }
}
