/*
 * Holds direct references to every view on the diagnostics home tab and creates itself through a
 * static inflate factory. Unlike the other bindings, setViewModel writes no views itself. It
 * stores the model and asks it to show its pin code. List adapters, click listeners and the
 * visibility of the error, cart and progress views are never set in this class.
 */
package og;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodels.DiagnosticHomeViewModel;

/**
 * Binding of layout/fragment_diagnostic_home, written by hand: the diagnostics home tab's pin
 * code line, search bar, banner, test, package and lab lists, prescription banner, cart bar,
 * error states and progress overlay.
 */
public class DiagnosticHomeBindingHolder extends LayoutBinding {
    public final TextView pinCodeText;
    public final View searchLayout;
    public final RecyclerView offerBannerList;
    public final View prescriptionLayout;
    public final ImageView prescriptionImage;
    public final TextView prescriptionHeader;
    public final TextView prescriptionSubHeader;
    public final Button prescriptionButton;
    public final RecyclerView popularTestList;
    public final Button packagesViewAll;
    public final RecyclerView packageList;
    public final LinearLayout dealsBannerLayout;
    public final Button featuredLabViewAll;
    public final RecyclerView featuredLabList;
    /**
     * None of the content, error, cart or progress views change visibility in this class.
     */
    public final View homeContent;
    public final View networkErrorLayout;
    public final View apiErrorLayout;
    public final TextView apiErrorText;
    public final View cartBottomLayout;
    public final TextView cartSummaryText;
    public final Button cartProceedButton;
    public final View progressLayout;
    /**
     * Returned by getViewModel. It is set only through setViewModel.
     */
    private DiagnosticHomeViewModel viewModel;

    /**
     * Each lookup returns null if the inflated layout lacks that id.
     */
    public DiagnosticHomeBindingHolder(DataBindingComponent component, View root) {
        super(component, root);
        pinCodeText = root.findViewById(R.id.pin_code_text);
        searchLayout = root.findViewById(R.id.search_layout);
        offerBannerList = root.findViewById(R.id.offer_banner_list);
        prescriptionLayout = root.findViewById(R.id.prescription_layout);
        prescriptionImage = root.findViewById(R.id.prescription_image);
        prescriptionHeader = root.findViewById(R.id.prescription_header);
        prescriptionSubHeader = root.findViewById(R.id.prescription_sub_header);
        prescriptionButton = root.findViewById(R.id.prescription_button);
        popularTestList = root.findViewById(R.id.popular_test_list);
        packagesViewAll = root.findViewById(R.id.packages_view_all);
        packageList = root.findViewById(R.id.package_list);
        dealsBannerLayout = root.findViewById(R.id.deals_banner_layout);
        featuredLabViewAll = root.findViewById(R.id.featured_lab_view_all);
        featuredLabList = root.findViewById(R.id.featured_lab_list);
        homeContent = root.findViewById(R.id.home_content);
        networkErrorLayout = root.findViewById(R.id.network_error_layout);
        apiErrorLayout = root.findViewById(R.id.api_error_layout);
        apiErrorText = root.findViewById(R.id.api_error_text);
        cartBottomLayout = root.findViewById(R.id.cart_bottom_layout);
        cartSummaryText = root.findViewById(R.id.cart_summary_text);
        cartProceedButton = root.findViewById(R.id.cart_proceed_button);
        progressLayout = root.findViewById(R.id.progress_layout);
    }

    public static DiagnosticHomeBindingHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // No DataBindingComponent is passed. With attachToParent true, LayoutInflater returns the
        // parent rather than the layout's root, so the lookups then search the parent's whole
        // tree.
        return new DiagnosticHomeBindingHolder(null, inflater.inflate(R.layout.fragment_diagnostic_home, parent, attachToParent));
    }

    /** Binding the view model shows the pin code it holds. */
    public void setViewModel(DiagnosticHomeViewModel viewModel) {
        // Stored before the call below. A null argument is stored and then throws a
        // NullPointerException at showPinCode, so the model must be non-null.
        this.viewModel = viewModel;
        viewModel.showPinCode();
    }

    public DiagnosticHomeViewModel getViewModel() {
        return viewModel;
    }
}
