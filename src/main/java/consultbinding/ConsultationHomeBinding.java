/*
 * Looks up the consultation home's views by id once and exposes them as public fields, with the
 * toolbar and its title grouped in a nested holder. setViewModel connects four controls to the
 * ConsultationViewModel: the history and specialities "view all" links, the family icon and the
 * search field's keyboard action. The other fields get no listeners here.
 */
package consultbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.view.AutoScrollableRecyclerView;

import viewmodel.ConsultationViewModel;

/**
 * Binding of layout/activity_consultation_home, written by hand: its views by id; the view model
 * takes the taps on "view all", the family icon and the specialities' title.
 */
public class ConsultationHomeBinding extends LayoutBinding {

    /** The toolbar and its title view. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView toolbarTitle;

        /**
         * Searches the same root as the outer binding, so the toolbar ids must be in that layout,
         * directly or through an included layout.
         */
        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            toolbarTitle = root.findViewById(R.id.toolbarTitle);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final View snackBarAnchor;
    public final EditText searchInput;
    public final ProgressBar progressBar;
    public final ImageView topBannerImage;
    public final ImageView headerLogo;
    public final ImageView familyIcon;
    public final RecyclerView bannerRecycler;
    public final AutoScrollableRecyclerView offersRecycler;
    public final View contentLayout;
    public final View loadingOverlay;
    public final View contentView;
    public final View featuredSection;
    public final RecyclerView featuredRecycler;
    public final TextView viewAllSpecialities;
    public final View specialitySection;
    public final RecyclerView specialityRecycler;
    public final View historySection;
    public final RecyclerView historyRecycler;
    public final TextView viewAllHistory;
    public final View viewAllHistoryDivider;
    private ConsultationViewModel viewModel;

    /**
     * Each id must be in the layout given as root; a missing one leaves its field null.
     */
    public ConsultationHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        snackBarAnchor = root.findViewById(R.id.snackBarAnchor);
        searchInput = root.findViewById(R.id.searchInput);
        progressBar = root.findViewById(R.id.progressBar);
        topBannerImage = root.findViewById(R.id.topBannerImage);
        headerLogo = root.findViewById(R.id.headerLogo);
        familyIcon = root.findViewById(R.id.familyIcon);
        bannerRecycler = root.findViewById(R.id.bannerRecycler);
        offersRecycler = root.findViewById(R.id.offersRecycler);
        contentLayout = root.findViewById(R.id.contentLayout);
        loadingOverlay = root.findViewById(R.id.loadingOverlay);
        contentView = root.findViewById(R.id.contentView);
        featuredSection = root.findViewById(R.id.featuredSection);
        featuredRecycler = root.findViewById(R.id.featuredRecycler);
        viewAllSpecialities = root.findViewById(R.id.viewAllSpecialities);
        specialitySection = root.findViewById(R.id.specialitySection);
        specialityRecycler = root.findViewById(R.id.specialityRecycler);
        historySection = root.findViewById(R.id.historySection);
        historyRecycler = root.findViewById(R.id.historyRecycler);
        viewAllHistory = root.findViewById(R.id.viewAllHistory);
        viewAllHistoryDivider = root.findViewById(R.id.viewAllHistoryDivider);
    }

    public void setViewModel(ConsultationViewModel viewModel) {
        this.viewModel = viewModel;
        // A null view model is stored but wires nothing. Listeners from an earlier call stay and
        // keep calling that earlier view model.
        if (viewModel != null) {
            viewAllHistory.setOnClickListener(v -> viewModel.onViewAllHistoryClick());
            familyIcon.setOnClickListener(v -> viewModel.onFamilyIconClick());
            viewAllSpecialities.setOnClickListener(v -> viewModel.onViewAllSpecialitiesClick());
            // Any keyboard action from the search field triggers a search, since the action id and
            // event go unchecked. The returned boolean tells the framework whether the action was
            // handled, and false lets the keyboard's default handling run.
            searchInput.setOnEditorActionListener((v, action, event) -> viewModel.onSearchClick());
        }
    }

    public ConsultationViewModel getViewModel() {
        return viewModel;
    }
}
