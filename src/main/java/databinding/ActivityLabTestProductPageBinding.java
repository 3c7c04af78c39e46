/*
 * Binds the lab test product page: toolbar, progress bar, error and empty views, and the test
 * icon, name and type. It also covers the mode text and additional-info list, the labs the test is
 * available at with a view-more text, and the popular tests and packages lists. A bottom bar holds
 * the price, discount, book-now and added views. Three regions are wrapped in their own binding
 * objects, and the pincode bar in a PincodeView, each built from the view found under its id. The
 * constructor does all lookups once, and no listener is set here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import bindings.OffersSectionBinding;
import bindings.PackageDetailsPageBinding;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.font.LatoTextView;

/** Binding of layout/activity_lab_test_product_page, written by hand: its views by id, its sections and pincode bar. */
public class ActivityLabTestProductPageBinding extends LayoutBinding {
    public final View main;
    public final Toolbar toolBar;
    public final ProgressBar progressBar;
    public final View confirmationNetworkErrorView;
    public final View confirmationApiErrorView;
    public final View layoutEmptyResult;
    public final View flFilterLayout;
    public final PackageDetailsPageBinding.PincodeView pincode;
    public final View nsvParentLayout;
    public final ImageView ivTestIcon;
    public final TextView tvTestName;
    public final TextView tvTestType;
    public final CoverageBinding coverage;
    public final DescriptionBinding description;
    public final OffersSectionBinding offers;
    public final View llAdditional;
    public final TextView tvModeValue;
    public final RecyclerView rvAdditionalInfo;
    public final LinearLayout llAvailableAt;
    public final View tvNoLabsAvailable;
    public final RecyclerView rvLabList;
    public final TextView tvViewMore;
    public final LinearLayout llPopularTest;
    public final LatoTextView tvPopulerTest;
    public final RecyclerView rvPopularTests;
    public final LinearLayout llPopularPackages;
    public final LatoTextView tvPopulerPackages;
    public final RecyclerView rvPopularPackages;
    public final View cvBottomLayout;
    public final TextView tvPrice;
    public final TextView tvDiscout;
    public final TextView tvBookNow;
    public final View btnAdded;

    /**
     * Lookups search the whole root. A missing id gives a null field, and a view whose class
     * differs from the field type throws ClassCastException during construction.
     */
    public ActivityLabTestProductPageBinding(DataBindingComponent component, View root) {
        super(component, root);
        main = root.findViewById(R.id.main);
        toolBar = root.findViewById(R.id.tool_bar);
        progressBar = root.findViewById(R.id.progress_bar);
        confirmationNetworkErrorView = root.findViewById(R.id.confirmation_network_error_view);
        confirmationApiErrorView = root.findViewById(R.id.confirmation_api_error_view);
        layoutEmptyResult = root.findViewById(R.id.layout_empty_result);
        flFilterLayout = root.findViewById(R.id.fl_filter_layout);
        // Passes only the view under pincode_view to the PincodeView type declared in
        // PackageDetailsPageBinding. If that id is missing, null is passed.
        pincode = new PackageDetailsPageBinding.PincodeView(root.findViewById(R.id.pincode_view));
        nsvParentLayout = root.findViewById(R.id.nsv_parent_layout);
        ivTestIcon = root.findViewById(R.id.iv_test_icon);
        tvTestName = root.findViewById(R.id.tv_test_name);
        tvTestType = root.findViewById(R.id.tv_test_type);
        // The nested bindings receive the same DataBindingComponent and only the view under their
        // own id (coverage, description or offers). If one of those ids is missing, that binding
        // is handed null.
        coverage = new CoverageBinding(component, root.findViewById(R.id.coverage));
        description = new DescriptionBinding(component, root.findViewById(R.id.description));
        offers = new OffersSectionBinding(component, root.findViewById(R.id.offers));
        llAdditional = root.findViewById(R.id.ll_additional);
        tvModeValue = root.findViewById(R.id.tv_mode_value);
        rvAdditionalInfo = root.findViewById(R.id.rv_additional_info);
        // Typed as LinearLayout rather than View, as are the two popular sections, so a layout
        // change to another container class throws ClassCastException here.
        llAvailableAt = root.findViewById(R.id.ll_available_at);
        tvNoLabsAvailable = root.findViewById(R.id.tv_no_labs_available);
        rvLabList = root.findViewById(R.id.rv_lab_list);
        tvViewMore = root.findViewById(R.id.tv_view_more);
        llPopularTest = root.findViewById(R.id.ll_popular_test);
        tvPopulerTest = root.findViewById(R.id.tv_populer_test);
        rvPopularTests = root.findViewById(R.id.rv_popular_tests);
        llPopularPackages = root.findViewById(R.id.ll_popular_packages);
        tvPopulerPackages = root.findViewById(R.id.tv_populer_packages);
        rvPopularPackages = root.findViewById(R.id.rv_popular_packages);
        // The bottom bar's views are looked up from the root like the rest, not from
        // cv_bottom_layout. Their ids must therefore be unique in the whole layout to resolve to
        // the bar's own views.
        cvBottomLayout = root.findViewById(R.id.cv_bottom_layout);
        tvPrice = root.findViewById(R.id.tv_price);
        tvDiscout = root.findViewById(R.id.tv_discout);
        tvBookNow = root.findViewById(R.id.tv_book_now);
        btnAdded = root.findViewById(R.id.btn_added);
    }
}
