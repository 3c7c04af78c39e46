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
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;

import java.util.List;

import viewmodel.DiagnosticSearchPackageViewModel;

/**
 * Binding of layout/activity_search_package, written by hand: setting the view model lists the
 * packages that match (a tap chooses one), the empty or the error state.
 */
public class DiagnosticSearchPackageBinding extends LayoutBinding {

    public final Toolbar toolbar;
    public final EditText searchEdit;
    public final LinearLayout resultList;
    public final TextView emptyView;
    public final View errorView;
    public final TextView errorText;
    public final Button btnApiRetry;
    public final Button btnNetworkReload;
    private DiagnosticSearchPackageViewModel viewModel;

    public DiagnosticSearchPackageBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        searchEdit = root.findViewById(R.id.search_edit);
        resultList = root.findViewById(R.id.result_list);
        emptyView = root.findViewById(R.id.empty_view);
        errorView = root.findViewById(R.id.error_view);
        errorText = root.findViewById(R.id.error_text);
        btnApiRetry = root.findViewById(R.id.btn_api_retry);
        btnNetworkReload = root.findViewById(R.id.btn_network_reload);
    }

    public DiagnosticSearchPackageViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DiagnosticSearchPackageViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        Boolean failure = viewModel.getFailure();
        errorView.setVisibility(failure != null ? View.VISIBLE : View.GONE);
        if (failure != null) {
            errorText.setText(failure ? R.string.text_diagnostic_no_network : R.string.text_diagnostic_search_error);
            btnNetworkReload.setVisibility(failure ? View.VISIBLE : View.GONE);
            btnApiRetry.setVisibility(failure ? View.GONE : View.VISIBLE);
        }
        resultList.removeAllViews();
        List<DiagnosticPackage> results = viewModel.getResults();
        emptyView.setVisibility(failure == null && viewModel.isLoaded() && results.isEmpty() ? View.VISIBLE : View.GONE);
        if (failure != null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(resultList.getContext());
        for (DiagnosticPackage result : results) {
            View row = inflater.inflate(R.layout.diagnostic_search_result_item, resultList, false);
            ((TextView) row.findViewById(R.id.result_name)).setText(viewModel.getName(result));
            ((TextView) row.findViewById(R.id.result_price)).setText(result.getPriceDescription() != null ? result.getPriceDescription().getFinalPrice() : null);
            row.findViewById(R.id.add_button).setVisibility(View.GONE);
            row.setOnClickListener(v -> viewModel.onPackageClicked(result));
            resultList.addView(row);
        }
    }
}
