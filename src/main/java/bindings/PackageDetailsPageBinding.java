/*
 * Binds the package details page. The constructor looks up each view by id from the screen root,
 * then builds two nested holders, one for the offers section and one for the pincode bar, each
 * scoped to its own sub-view. The fields fall into groups: the app bar, loading and error states,
 * the package header and prices, the report and sample cards, the description and included-tests
 * tabs, and the popular tests and packages lists. Nothing here sets text, listeners or adapters;
 * the screen code fills and switches them all through the public fields.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.obretia.valvirix.base.font.LatoTextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_package_details_page, written by hand: its views by id, its offers section and pincode bar. */
public class PackageDetailsPageBinding extends LayoutBinding {
    public final View rootLayout;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final ConstraintLayout parentView;
    public final View loaderView;
    public final ProgressBar progressBar;
    /**
     * The network error, API error and empty-result views are held apart from parentView, so the
     * caller can toggle each state on its own.
     */
    public final View confirmationNetworkErrorView;
    public final View confirmationApiErrorView;
    public final FrameLayout layoutEmptyResult;
    public final View filterContainer;
    public final TextView tvPackageName;
    public final LatoTextView tvLabName;
    public final LatoTextView tvPackageType;
    public final LatoTextView tvReportTime;
    /**
     * The price group keeps the discount, best-price label, final price and strike price as
     * separate views, each filled independently.
     */
    public final ConstraintLayout priceConstraintLayout;
    public final LatoTextView tvDiscount;
    public final LatoTextView bestPriceLabel;
    public final TextView tvFinalPrice;
    public final TextView tvStrikePrice;
    /**
     * The not-serviceable layout and the two cart buttons are separate fields, so each can be
     * shown or hidden without touching the others.
     */
    public final LinearLayout layoutNotServiceable;
    public final View btnAddToCart;
    public final View btnGoToCart;
    public final CardView cdReportInfo;
    public final TextView tvReportInfoTitle;
    public final TextView tvReportInfoValue;
    public final CardView cdSampleInfo;
    public final TextView tvSampleTitle;
    public final TextView tvSampleValue;
    /**
     * The two tab texts and the two cards, cdHCPTabIn for the description and cdIncludedTest for
     * included tests, are separate fields; nothing here links a tab to its card, so switching tabs
     * is done from outside.
     */
    public final ConstraintLayout decHorizontalTabLl;
    public final LatoTextView tabPackageDescription;
    public final LatoTextView tabTestIncluded;
    public final LinearLayoutCompat llDescTest;
    public final CardView cdHCPTabIn;
    public final LatoTextView tvDescriptionContent;
    public final CardView cdIncludedTest;
    public final LatoTextView tvIncludedTestsSummary;
    /**
     * Included tests use two lists, includedTestRv and testIncludeDEscRv, and each needs its own
     * adapter set by the screen.
     */
    public final RecyclerView includedTestRv;
    public final View llTestGroup;
    public final TextView tvIncludedMap;
    public final RecyclerView testIncludeDEscRv;
    public final LinearLayout llPopularTest;
    public final LatoTextView tvPopulerTest;
    public final RecyclerView rvPopularTests;
    public final View llPopularPackages;
    public final LatoTextView tvPopulerPackages;
    public final RecyclerView rvPopularPackages;
    public final OffersSectionBinding offersLayout;
    public final PincodeView pincodeView;

    public PackageDetailsPageBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.root_layout);
        appBar = root.findViewById(R.id.app_bar);
        toolbar = root.findViewById(R.id.toolbar);
        parentView = root.findViewById(R.id.parent_view);
        loaderView = root.findViewById(R.id.loader_view);
        progressBar = root.findViewById(R.id.progress_bar);
        confirmationNetworkErrorView = root.findViewById(R.id.confirmation_network_error_view);
        confirmationApiErrorView = root.findViewById(R.id.confirmation_api_error_view);
        layoutEmptyResult = root.findViewById(R.id.layout_empty_result);
        filterContainer = root.findViewById(R.id.filter_container);
        tvPackageName = root.findViewById(R.id.tv_package_name);
        tvLabName = root.findViewById(R.id.tv_lab_name);
        tvPackageType = root.findViewById(R.id.tv_package_type);
        tvReportTime = root.findViewById(R.id.tv_report_time);
        priceConstraintLayout = root.findViewById(R.id.price_constraint_layout);
        tvDiscount = root.findViewById(R.id.tv_discount);
        bestPriceLabel = root.findViewById(R.id.best_price_label);
        tvFinalPrice = root.findViewById(R.id.tv_final_price);
        tvStrikePrice = root.findViewById(R.id.tv_strike_price);
        layoutNotServiceable = root.findViewById(R.id.layout_not_serviceable);
        btnAddToCart = root.findViewById(R.id.btn_add_to_cart);
        btnGoToCart = root.findViewById(R.id.btn_go_to_cart);
        cdReportInfo = root.findViewById(R.id.cd_report_info);
        tvReportInfoTitle = root.findViewById(R.id.tv_report_info_title);
        tvReportInfoValue = root.findViewById(R.id.tv_report_info_value);
        cdSampleInfo = root.findViewById(R.id.cd_sample_info);
        tvSampleTitle = root.findViewById(R.id.tv_sample_title);
        tvSampleValue = root.findViewById(R.id.tv_sample_value);
        decHorizontalTabLl = root.findViewById(R.id.dec_horizontal_tab_ll);
        tabPackageDescription = root.findViewById(R.id.tab_package_description);
        tabTestIncluded = root.findViewById(R.id.tab_test_included);
        llDescTest = root.findViewById(R.id.ll_desc_test);
        cdHCPTabIn = root.findViewById(R.id.cd_hcp_tab_in);
        tvDescriptionContent = root.findViewById(R.id.tv_description_content);
        cdIncludedTest = root.findViewById(R.id.cd_included_test);
        tvIncludedTestsSummary = root.findViewById(R.id.tv_included_tests_summary);
        includedTestRv = root.findViewById(R.id.included_test_rv);
        llTestGroup = root.findViewById(R.id.ll_test_group);
        tvIncludedMap = root.findViewById(R.id.tv_included_map);
        testIncludeDEscRv = root.findViewById(R.id.test_include_desc_rv);
        llPopularTest = root.findViewById(R.id.ll_popular_test);
        tvPopulerTest = root.findViewById(R.id.tv_populer_test);
        rvPopularTests = root.findViewById(R.id.rv_popular_tests);
        llPopularPackages = root.findViewById(R.id.ll_popular_packages);
        tvPopulerPackages = root.findViewById(R.id.tv_populer_packages);
        rvPopularPackages = root.findViewById(R.id.rv_popular_packages);
        // The offers binding gets the same component but the offers_layout view as its root, so
        // its ids resolve only inside that section.
        offersLayout = new OffersSectionBinding(component, root.findViewById(R.id.offers_layout));
        // PincodeView is a plain holder, not a LayoutBinding, so it takes no component and
        // searches only the pincode_view subtree.
        pincodeView = new PincodeView(root.findViewById(R.id.pincode_view));
    }

    /** The pincode bar: the pincode in use and its change link. */
    public static final class PincodeView {
        public final TextView tvPincode;
        public final TextView tvChangePincode;

        /**
         * Both ids are looked up under the given root, so the pincode text and its change link
         * must be descendants of that view.
         */
        public PincodeView(View root) {
            tvPincode = root.findViewById(R.id.tv_pincode);
            tvChangePincode = root.findViewById(R.id.tv_change_pincode);
        }
    }
}
