/*
 * Redraws the test search screen each time a view model is set. It sets the cart bar and its
 * summary first, then the parent's error and empty states, then one row per result. Rows whose
 * type matches the txt_test_type string get an add button, which turns the result into a test with
 * toTest and adds it. Any other result only opens when tapped.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostic.model.DiagnosticSearchResult;

import cart.DiagnosticCart;
import viewmodel.DiagnosticSearchTestViewModel;

/**
 * Binding of layout/activity_search_test, written by hand: setting the view model lists its
 * results (a tap opens one, a test can be added to the cart), the empty or error state, and the
 * cart bar while the cart holds tests.
 */
public class DiagnosticSearchTestBinding extends DiagnosticSearchBinding {

    public final TextView title;
    public final View cartBar;
    public final TextView cartSummary;
    public final Button viewCartButton;
    private DiagnosticSearchTestViewModel viewModel;

    public DiagnosticSearchTestBinding(DataBindingComponent component, View root) {
        super(component, root);
        title = root.findViewById(R.id.title);
        cartBar = root.findViewById(R.id.cart_bar);
        cartSummary = root.findViewById(R.id.cart_summary);
        viewCartButton = root.findViewById(R.id.view_cart_button);
    }

    public DiagnosticSearchTestViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DiagnosticSearchTestViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        // The bar follows the view model's cart tests while the summary comes from the static
        // DiagnosticCart. Both are set before the early return below, so they update even when the
        // search failed.
        cartBar.setVisibility(viewModel.getCartTests().isEmpty() ? View.GONE : View.VISIBLE);
        cartSummary.setText(DiagnosticCart.getCartSummary());
        if (!showState(viewModel.getSearchFailure(), viewModel.isSearched() && viewModel.getResults().isEmpty())) {
            return;
        }
        // Read once, outside the loop. equalsIgnoreCase then makes the type match
        // case-insensitive, and a result with a null type never matches.
        String testType = resultList.getContext().getString(R.string.txt_test_type);
        for (DiagnosticSearchResult result : viewModel.getResults()) {
            View row = addRow(result.getName(), result.getPrice(), v -> viewModel.onResultClicked(result));
            Button add = row.findViewById(R.id.add_button);
            boolean isTest = testType.equalsIgnoreCase(result.getType());
            add.setVisibility(isTest ? View.VISIBLE : View.GONE);
            // The listener is attached to every row's button, but only rows of the test type show
            // the button, so only those can use it.
            add.setOnClickListener(v -> viewModel.addTest(viewModel.toTest(result)));
        }
    }
}
