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

/**
 * What the diagnostic search screens' bindings share (written by hand): the toolbar, the search
 * box, the result list with its rows, and the empty and error states.
 */
public abstract class DiagnosticSearchBinding extends LayoutBinding {

    public final Toolbar toolbar;
    public final EditText searchEdit;
    public final LinearLayout resultList;
    public final TextView emptyView;
    public final View errorView;
    public final TextView errorText;
    public final Button btnApiRetry;
    public final Button btnNetworkReload;

    DiagnosticSearchBinding(DataBindingComponent component, View root) {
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

    /**
     * Shows the error state of a failure (true: no network, false: the search failed, null: none),
     * empties the list and shows the empty state when there is no failure and empty holds; answers
     * whether the results are to be listed (no failure).
     */
    boolean showState(Boolean failure, boolean empty) {
        errorView.setVisibility(failure != null ? View.VISIBLE : View.GONE);
        if (failure != null) {
            errorText.setText(failure ? R.string.text_diagnostic_no_network : R.string.text_diagnostic_search_error);
            btnNetworkReload.setVisibility(failure ? View.VISIBLE : View.GONE);
            btnApiRetry.setVisibility(failure ? View.GONE : View.VISIBLE);
        }
        resultList.removeAllViews();
        emptyView.setVisibility(failure == null && empty ? View.VISIBLE : View.GONE);
        return failure == null;
    }

    /** Adds a result row with its name and price; a tap on it runs onClick. */
    View addRow(CharSequence name, CharSequence price, View.OnClickListener onClick) {
        View row = LayoutInflater.from(resultList.getContext()).inflate(R.layout.diagnostic_search_result_item, resultList, false);
        ((TextView) row.findViewById(R.id.result_name)).setText(name);
        ((TextView) row.findViewById(R.id.result_price)).setText(price);
        row.setOnClickListener(onClick);
        resultList.addView(row);
        return row;
    }
}
