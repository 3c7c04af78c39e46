/*
 * Resolves the views of the lab details screen into typed fields. These are the toolbar and app
 * bar, the progress bar, and the empty, API error and network error views. They also include the
 * lab's name, logo, location, description, certificate images and certificate names. Three
 * sections follow (tests offered, packages offered and popular packages), each with a title and a
 * list, and the first two also have a view-all text. No view model or listener is set here, so
 * callers drive visibility and content through the public fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_lab_details, written by hand: its views by id. */
public class ActivityLabDetailsBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final View appBar;
    public final View parentLayout;
    public final View mainLayout;
    public final ProgressBar progressBar;
    public final View layoutEmptyResult;
    public final View homeApiErrorView;
    public final View homeNetworkErrorView;
    public final TextView txtLocationName;
    public final View lytLabDetails;
    public final TextView txtLabName;
    public final ImageView companyLogo;
    public final RecyclerView recyclerCertificateImages;
    public final TextView txtCertificateNames;
    public final TextView txtLocation;
    public final TextView txtDescription;
    public final View layoutPopularTests;
    public final TextView txtTestsOfferedTitle;
    public final TextView txtTestsOfferedViewAll;
    public final RecyclerView recyclerTestsOffered;
    public final View layoutHealthPackages;
    public final TextView txtPackageOfferedTitle;
    public final TextView txtPackageOfferedViewAll;
    public final RecyclerView recyclerPackageOffered;
    public final View layoutPopularPackages;
    public final TextView txtPopularPackageTitle;
    public final RecyclerView recyclerPopularPackages;

    /**
     * Each field is assigned once from the root by its snake_case id; for example,
     * txt_tests_offered_view_all becomes txtTestsOfferedViewAll. An absent id yields null rather
     * than an error, so a caller touching that field would then fail.
     */
    public ActivityLabDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        // Typed as plain View, so any view class works under app_bar. The more specific fields
        // instead throw ClassCastException here if the layout holds a different class under their
        // id.
        appBar = root.findViewById(R.id.app_bar);
        parentLayout = root.findViewById(R.id.parent_layout);
        mainLayout = root.findViewById(R.id.main_layout);
        progressBar = root.findViewById(R.id.progress_bar);
        layoutEmptyResult = root.findViewById(R.id.layout_empty_result);
        homeApiErrorView = root.findViewById(R.id.home_api_error_view);
        homeNetworkErrorView = root.findViewById(R.id.home_network_error_view);
        txtLocationName = root.findViewById(R.id.txt_location_name);
        lytLabDetails = root.findViewById(R.id.lyt_lab_details);
        txtLabName = root.findViewById(R.id.txt_lab_name);
        companyLogo = root.findViewById(R.id.company_logo);
        recyclerCertificateImages = root.findViewById(R.id.recycler_certificate_images);
        txtCertificateNames = root.findViewById(R.id.txt_certificate_names);
        txtLocation = root.findViewById(R.id.txt_location);
        txtDescription = root.findViewById(R.id.txt_description);
        // The section views are searched from the root, not from their section container, so their
        // ids must be unique across the whole layout to resolve to the intended section.
        layoutPopularTests = root.findViewById(R.id.layout_popular_tests);
        txtTestsOfferedTitle = root.findViewById(R.id.txt_tests_offered_title);
        txtTestsOfferedViewAll = root.findViewById(R.id.txt_tests_offered_view_all);
        recyclerTestsOffered = root.findViewById(R.id.recycler_tests_offered);
        layoutHealthPackages = root.findViewById(R.id.layout_health_packages);
        txtPackageOfferedTitle = root.findViewById(R.id.txt_package_offered_title);
        txtPackageOfferedViewAll = root.findViewById(R.id.txt_package_offered_view_all);
        recyclerPackageOffered = root.findViewById(R.id.recycler_package_offered);
        layoutPopularPackages = root.findViewById(R.id.layout_popular_packages);
        txtPopularPackageTitle = root.findViewById(R.id.txt_popular_package_title);
        recyclerPopularPackages = root.findViewById(R.id.recycler_popular_packages);
    }

}
