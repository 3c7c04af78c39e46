/*
 * Holds the alternate-cart screen's views, each found once by id in the inflated root, as public
 * fields for other code to fill and to show or hide. The loading and error layouts are typed only
 * as View, so any view type can stand there. setViewModel connects just three of these views to
 * the view model: the two tab labels and the update button. Every other field is display only.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.AlternateCartViewModel;

/**
 * Binding of layout/activity_alternate_cart, written by hand: its views, and the view model's
 * clicks on the two tabs and the update button.
 */
public class ActivityAlternateCartBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final View loadingLayout;
    public final View errorLayout;
    public final LinearLayout contentLayout;
    public final TextView nmsSuggestedTab;
    public final TextView currentTab;
    public final RecyclerView productList;
    public final LinearLayout saveMoreLayout;
    public final ImageView saveMoreIcon;
    public final TextView saveMoreDescription;
    public final LinearLayout genericVsBrandedLayout;
    public final TextView genericVsBrandedHeader;
    public final TextView genericVsBrandedInfo;
    public final RecyclerView genericVsBrandedList;
    public final LinearLayout slidesLayout;
    public final RecyclerView slidesList;
    public final TextView originalTotalText;
    public final TextView alternateTotalText;
    public final TextView savingsText;
    public final Button updateCartButton;

    /**
     * The ids carry the alternate_cart_ prefix while the fields drop it; each id must exist in the
     * layout, or its field is null.
     */
    public ActivityAlternateCartBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.alternate_cart_toolbar);
        progressBar = root.findViewById(R.id.alternate_cart_progress);
        loadingLayout = root.findViewById(R.id.alternate_cart_loading);
        errorLayout = root.findViewById(R.id.alternate_cart_error);
        contentLayout = root.findViewById(R.id.alternate_cart_content);
        nmsSuggestedTab = root.findViewById(R.id.alternate_cart_suggested_tab);
        currentTab = root.findViewById(R.id.alternate_cart_current_tab);
        productList = root.findViewById(R.id.alternate_cart_product_list);
        saveMoreLayout = root.findViewById(R.id.alternate_cart_save_more_layout);
        saveMoreIcon = root.findViewById(R.id.alternate_cart_save_more_icon);
        saveMoreDescription = root.findViewById(R.id.alternate_cart_save_more_description);
        genericVsBrandedLayout = root.findViewById(R.id.alternate_cart_generic_vs_branded_layout);
        genericVsBrandedHeader = root.findViewById(R.id.alternate_cart_generic_vs_branded_header);
        genericVsBrandedInfo = root.findViewById(R.id.alternate_cart_generic_vs_branded_info);
        genericVsBrandedList = root.findViewById(R.id.alternate_cart_generic_vs_branded_list);
        slidesLayout = root.findViewById(R.id.alternate_cart_slides_layout);
        slidesList = root.findViewById(R.id.alternate_cart_slides_list);
        originalTotalText = root.findViewById(R.id.alternate_cart_original_total);
        alternateTotalText = root.findViewById(R.id.alternate_cart_alternate_total);
        savingsText = root.findViewById(R.id.alternate_cart_savings);
        updateCartButton = root.findViewById(R.id.alternate_cart_update);
    }

    /** The tabs show the suggested or the current cart, and the button switches the cart. */
    public void setViewModel(AlternateCartViewModel viewModel) {
        // The view model is neither stored nor null-checked: only these lambdas hold it, and a
        // null model throws on the first tap, not here. Calling setViewModel again replaces the
        // three listeners, since a view keeps one click listener.
        nmsSuggestedTab.setOnClickListener(v -> viewModel.onSuggestedTabClick());
        currentTab.setOnClickListener(v -> viewModel.onCurrentTabClick());
        updateCartButton.setOnClickListener(v -> viewModel.onUpdateCartClick());
    }
}
