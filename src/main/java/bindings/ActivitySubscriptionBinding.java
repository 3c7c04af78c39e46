/*
 * Binds the subscription screen. The constructor looks up twenty-six views by id. setViewModel
 * stores the model and, when it is non-null, routes five taps to it: both cart icons, the search
 * icon, the most-selling view-all link and the onboarding button. The pager, tabs, lists, banner
 * and section containers, empty, loading, content and error views, delivery labels, seek bar and
 * savings text get no values or listeners here. The caller fills and switches them.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.valvirix.R;
import com.google.android.material.tabs.TabLayout;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.SubscriptionViewModel;

/**
 * Binding of layout/fragment_subscription, written by hand: its views by id, and the layout's
 * click expressions (cart, search, most-selling, how it works) bound to the view model.
 */
public class ActivitySubscriptionBinding extends LayoutBinding {
    public final View rootLayout;
    /**
     * backButton and backArrow are separate lookups, and neither gets a listener in this binding.
     * Back handling therefore belongs to the caller.
     */
    public final View backButton;
    public final View backArrow;
    public final View searchIcon;
    public final View onboardingButton;
    public final View viewAllMostSelling;
    public final ViewPager viewPager;
    public final TabLayout tabLayout;
    public final ImageView cartIcon;
    public final ImageView toolbarCartIcon;
    public final View emptyImage;
    public final View emptyText;
    public final View subscriptionContent;
    public final View bannerLayout;
    public final RecyclerView bannerList;
    public final View mostSellingLayout;
    public final RecyclerView mostSellingList;
    public final View subscriptionSection;
    public final View loadingView;
    public final View contentView;
    public final View errorView;
    public final TextView firstDeliveryLabel;
    public final TextView secondDeliveryLabel;
    public final TextView thirdDeliveryLabel;
    /**
     * The seek bar gets no change listener here. The three delivery labels and the savings text
     * beside it are plain text views that the caller sets.
     */
    public final SeekBar deliverySeekBar;
    public final TextView savingsText;
    private SubscriptionViewModel viewModel;

    public ActivitySubscriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.root_layout);
        backButton = root.findViewById(R.id.back_button);
        backArrow = root.findViewById(R.id.back_arrow);
        searchIcon = root.findViewById(R.id.search_icon);
        onboardingButton = root.findViewById(R.id.onboarding_button);
        viewAllMostSelling = root.findViewById(R.id.view_all_most_selling);
        viewPager = root.findViewById(R.id.view_pager);
        tabLayout = root.findViewById(R.id.tab_layout);
        cartIcon = root.findViewById(R.id.cart_icon);
        toolbarCartIcon = root.findViewById(R.id.toolbar_cart_icon);
        emptyImage = root.findViewById(R.id.empty_image);
        emptyText = root.findViewById(R.id.empty_text);
        subscriptionContent = root.findViewById(R.id.subscription_content);
        bannerLayout = root.findViewById(R.id.banner_layout);
        bannerList = root.findViewById(R.id.banner_list);
        mostSellingLayout = root.findViewById(R.id.most_selling_layout);
        mostSellingList = root.findViewById(R.id.most_selling_list);
        subscriptionSection = root.findViewById(R.id.subscription_section);
        loadingView = root.findViewById(R.id.loading_view);
        contentView = root.findViewById(R.id.content_view);
        errorView = root.findViewById(R.id.error_view);
        firstDeliveryLabel = root.findViewById(R.id.first_delivery_label);
        secondDeliveryLabel = root.findViewById(R.id.second_delivery_label);
        thirdDeliveryLabel = root.findViewById(R.id.third_delivery_label);
        deliverySeekBar = root.findViewById(R.id.delivery_seek_bar);
        savingsText = root.findViewById(R.id.savings_text);
    }

    public void setViewModel(SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
        // A null model is stored, but the method returns before touching any listener. Listeners
        // installed for an earlier non-null model stay in place and keep calling it.
        if (viewModel == null) {
            return;
        }
        // Both cart icons call the same onCartClicked, so a tap on either one reaches the model in
        // the same way.
        cartIcon.setOnClickListener(v -> viewModel.onCartClicked());
        toolbarCartIcon.setOnClickListener(v -> viewModel.onCartClicked());
        searchIcon.setOnClickListener(v -> viewModel.onSearchClicked());
        viewAllMostSelling.setOnClickListener(v -> viewModel.onViewAllMostSellingClicked());
        // The onboarding button is routed to onHowItWorksClicked. The link is made by this line
        // alone, not by any naming rule.
        onboardingButton.setOnClickListener(v -> viewModel.onHowItWorksClicked());
    }

    /**
     * Returns the last model passed to setViewModel, null included.
     */
    public SubscriptionViewModel getViewModel() {
        return viewModel;
    }
}
