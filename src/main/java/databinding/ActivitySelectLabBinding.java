/*
 * Looks up the lab-selection screen's views, grouping the toolbar and bottom bar in two nested
 * holders, and redraws them whenever a view model is set. A redraw sets the test count, then
 * either an error panel or a message, then rebuilds the lab rows from scratch and shows the bottom
 * bar only when a lab is chosen. Nothing here observes the view model, so a row tap that calls
 * back into it shows up only after setViewModel runs again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.diagnostic.model.AvailableLab;

import java.util.List;

import viewmodel.SelectLabViewModel;

/**
 * Binding of layout/activity_select_lab, written by hand: setting the view model lists the labs
 * with their prices (a tap chooses one), the message or error, and the chosen lab's price with the
 * way on.
 */
public class ActivitySelectLabBinding extends LayoutBinding {

    /**
     * Its constructor is package-private, so the time-slot binding in this package reuses the same
     * toolbar holder.
     */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final CollapsingToolbarLayout collapsingToolbar;
        public final ProgressBar loader;

        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
            loader = root.findViewById(R.id.loader);
        }
    }

    public static final class BottomLayout {
        public final View bottomContainer;
        public final TextView selectedPrice;
        public final Button priceBreakup;
        public final Button proceedButton;

        BottomLayout(View root) {
            bottomContainer = root.findViewById(R.id.bottom_container);
            selectedPrice = root.findViewById(R.id.selected_price);
            priceBreakup = root.findViewById(R.id.price_breakup);
            proceedButton = root.findViewById(R.id.proceed_button);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final BottomLayout bottomLayout;
    public final TextView pinCodeText;
    public final TextView testCount;
    public final TextView messageText;
    public final LinearLayout labList;
    public final View errorView;
    public final TextView errorText;
    public final Button btnApiRetry;
    public final Button btnNetworkReload;
    private SelectLabViewModel viewModel;

    public ActivitySelectLabBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        bottomLayout = new BottomLayout(root);
        pinCodeText = root.findViewById(R.id.pin_code_text);
        testCount = root.findViewById(R.id.test_count);
        messageText = root.findViewById(R.id.message_text);
        labList = root.findViewById(R.id.lab_list);
        errorView = root.findViewById(R.id.error_view);
        errorText = root.findViewById(R.id.error_text);
        btnApiRetry = root.findViewById(R.id.btn_api_retry);
        btnNetworkReload = root.findViewById(R.id.btn_network_reload);
    }

    public SelectLabViewModel getViewModel() {
        return viewModel;
    }

    /**
     * A null model is stored and the method returns at once, leaving every view as it was.
     */
    public void setViewModel(SelectLabViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        // The count both picks the plural form and fills it in: 3 selected tests gives the plural
        // entry formatted with 3; a null list counts as 0.
        int tests = viewModel.selectedTests != null ? viewModel.selectedTests.size() : 0;
        testCount.setText(testCount.getResources().getQuantityString(R.plurals.text_diagnostic_test_count, tests, tests));
        // Three states: null is no failure; true shows the no-network text with the reload button;
        // false shows the labs-error text with the retry button.
        Boolean failure = viewModel.getLabFailure();
        errorView.setVisibility(failure != null ? View.VISIBLE : View.GONE);
        if (failure != null) {
            errorText.setText(failure ? R.string.text_diagnostic_no_network : R.string.text_diagnostic_labs_error);
            btnNetworkReload.setVisibility(failure ? View.VISIBLE : View.GONE);
            btnApiRetry.setVisibility(failure ? View.GONE : View.VISIBLE);
        }
        messageText.setText(viewModel.getMessage());
        // The message is shown only when there is no failure and it is non-null.
        messageText.setVisibility(failure == null && viewModel.getMessage() != null ? View.VISIBLE : View.GONE);
        labList.removeAllViews();
        // On failure no rows are built, so the list stays empty beside the error panel.
        List<AvailableLab> labs = failure == null ? viewModel.getLabs() : java.util.Collections.emptyList();
        LayoutInflater inflater = LayoutInflater.from(labList.getContext());
        for (int i = 0; i < labs.size(); i++) {
            AvailableLab lab = labs.get(i);
            // Inflated without attaching, so it takes the list's layout params; a missing lab or
            // price description leaves that text null.
            View row = inflater.inflate(R.layout.diagnostic_test_lab_item, labList, false);
            ((TextView) row.findViewById(R.id.lab_name)).setText(lab.getLabDescription() != null ? lab.getLabDescription().getLabName() : null);
            ((TextView) row.findViewById(R.id.lab_price)).setText(lab.getPriceDescription() != null ? lab.getPriceDescription().getFinalPrice() : null);
            row.setSelected(lab.isChecked());
            // An effectively final copy for the lambda; selectLab receives the row's index in the
            // list as drawn now.
            int position = i;
            row.setOnClickListener(v -> viewModel.selectLab(position));
            labList.addView(row);
        }
        // The price is null when no lab is chosen or the chosen lab has no price description.
        AvailableLab chosen = viewModel.getSelectedLab();
        bottomLayout.bottomContainer.setVisibility(chosen != null ? View.VISIBLE : View.GONE);
        bottomLayout.selectedPrice.setText(chosen != null && chosen.getPriceDescription() != null ? chosen.getPriceDescription().getFinalPrice() : null);
    }
}
