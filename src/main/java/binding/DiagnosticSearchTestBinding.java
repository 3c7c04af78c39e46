package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.diagnostic.model.DiagnosticSearchResult;

import cart.DiagnosticCart;
import viewmodel.DiagnosticSearchTestViewModel;

/**
 * Binding of layout/activity_search_test, written by hand: setting the view model lists its
 * results (a tap opens one, a test can be added to the cart), the empty or error state, and the
 * cart bar while the cart holds tests.
 */
public class DiagnosticSearchTestBinding extends LayoutBinding {

    public final Toolbar toolbar;
    public final TextView title;
    public final EditText searchEdit;
    public final LinearLayout resultList;
    public final TextView emptyView;
    public final View errorView;
    public final TextView errorText;
    public final Button btnApiRetry;
    public final Button btnNetworkReload;
    public final View cartBar;
    public final TextView cartSummary;
    public final Button viewCartButton;
    private DiagnosticSearchTestViewModel viewModel;

    public DiagnosticSearchTestBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        title = root.findViewById(R.id.title);
        searchEdit = root.findViewById(R.id.search_edit);
        resultList = root.findViewById(R.id.result_list);
        emptyView = root.findViewById(R.id.empty_view);
        errorView = root.findViewById(R.id.error_view);
        errorText = root.findViewById(R.id.error_text);
        btnApiRetry = root.findViewById(R.id.btn_api_retry);
        btnNetworkReload = root.findViewById(R.id.btn_network_reload);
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
        Boolean failure = viewModel.getSearchFailure();
        errorView.setVisibility(failure != null ? View.VISIBLE : View.GONE);
        if (failure != null) {
            errorText.setText(failure ? R.string.text_diagnostic_no_network : R.string.text_diagnostic_search_error);
            btnNetworkReload.setVisibility(failure ? View.VISIBLE : View.GONE);
            btnApiRetry.setVisibility(failure ? View.GONE : View.VISIBLE);
        }
        cartBar.setVisibility(viewModel.getCartTests().isEmpty() ? View.GONE : View.VISIBLE);
        cartSummary.setText(DiagnosticCart.getCartSummary());
        resultList.removeAllViews();
        emptyView.setVisibility(failure == null && viewModel.isSearched() && viewModel.getResults().isEmpty() ? View.VISIBLE : View.GONE);
        if (failure != null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(resultList.getContext());
        String testType = resultList.getContext().getString(R.string.txt_test_type);
        for (DiagnosticSearchResult result : viewModel.getResults()) {
            View row = inflater.inflate(R.layout.diagnostic_search_result_item, resultList, false);
            ((TextView) row.findViewById(R.id.result_name)).setText(result.getName());
            ((TextView) row.findViewById(R.id.result_price)).setText(result.getPrice());
            Button add = row.findViewById(R.id.add_button);
            boolean isTest = testType.equalsIgnoreCase(result.getType());
            add.setVisibility(isTest ? View.VISIBLE : View.GONE);
            add.setOnClickListener(v -> viewModel.addTest(viewModel.toTest(result)));
            row.setOnClickListener(v -> viewModel.onResultClicked(result));
            resultList.addView(row);
        }
    }
}
