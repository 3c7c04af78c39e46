/*
 * Finds the issues screen's progress bar, card, issue list, network and API error views, and its
 * retry and email buttons. It gives the list a vertical linear layout manager. The view model is
 * only stored and returned.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodels.OrderDetailIssuesViewModel;

/** Binding of layout/activity_order_detail_issues, written by hand. */
public class ActivityOrderDetailIssuesBinding extends LayoutBinding {
    public final ProgressBar progressBar;
    public final CardView cvIssuesList;
    public final RecyclerView issuesList;
    public final View viewOrderDetailsNetworkErrorView;
    public final View viewOrderDetailsApiErrorView;
    public final Button retryButton;
    public final Button emailButton;
    private OrderDetailIssuesViewModel viewModel;

    public ActivityOrderDetailIssuesBinding(DataBindingComponent component, View root) {
        super(component, root);
        progressBar = root.findViewById(R.id.progress_bar);
        cvIssuesList = root.findViewById(R.id.cv_issues_list);
        issuesList = root.findViewById(R.id.issues_list);
        viewOrderDetailsNetworkErrorView = root.findViewById(R.id.view_order_details_network_error_view);
        viewOrderDetailsApiErrorView = root.findViewById(R.id.view_order_details_api_error_view);
        retryButton = root.findViewById(R.id.retry_button);
        emailButton = root.findViewById(R.id.email_button);
        // Set here because a RecyclerView lays out nothing without a layout manager; the caller
        // still has to attach an adapter. The issues_list id must exist, as the result is used at
        // once.
        issuesList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(root.getContext()));
    }

    public OrderDetailIssuesViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Stores only; no listener is put on the retry or email button.
     */
    public void setViewModel(OrderDetailIssuesViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
