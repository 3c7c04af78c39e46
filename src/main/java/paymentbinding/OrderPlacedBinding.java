/*
 * Looks up the order-placed screen's views once, in the constructor, from the inflated root and
 * keeps them in final fields, alongside the view model the screen sets. The binding holds both the
 * normal content views and an error layout with a retry button, and leaves it to the caller to
 * decide which is shown. A view whose id is absent from the layout stays null.
 */
package paymentbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_order_place_successful, written by hand: its views by id and its variables. */
public class OrderPlacedBinding extends LayoutBinding {
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.ScrollView scrollView;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout orderErrorLayout;
    public final android.widget.Button btnApiRetry;
    public final android.widget.TextView orderStatus;
    public final android.widget.TextView orderDescription;
    public final android.widget.TextView orderId;
    public final android.widget.TextView deliveryAddress;
    /**
     * A RecyclerView shows nothing until the caller gives it an adapter and a layout manager; this
     * binding sets neither.
     */
    public final androidx.recyclerview.widget.RecyclerView orderSummaryList;
    public final android.widget.Button shareButton;
    public final android.widget.Button homeButton;
    private viewmodel.OrderPlacedViewModel viewModel;

    public OrderPlacedBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(com.caldebex.valvirix.R.id.toolbar);
        scrollView = root.findViewById(com.caldebex.valvirix.R.id.scroll_view);
        contentLayout = root.findViewById(com.caldebex.valvirix.R.id.content_layout);
        orderErrorLayout = root.findViewById(com.caldebex.valvirix.R.id.order_error_layout);
        btnApiRetry = root.findViewById(com.caldebex.valvirix.R.id.btn_api_retry);
        orderStatus = root.findViewById(com.caldebex.valvirix.R.id.order_status);
        orderDescription = root.findViewById(com.caldebex.valvirix.R.id.order_description);
        orderId = root.findViewById(com.caldebex.valvirix.R.id.order_id);
        deliveryAddress = root.findViewById(com.caldebex.valvirix.R.id.delivery_address);
        orderSummaryList = root.findViewById(com.caldebex.valvirix.R.id.order_summary_list);
        shareButton = root.findViewById(com.caldebex.valvirix.R.id.share_button);
        homeButton = root.findViewById(com.caldebex.valvirix.R.id.home_button);
    }

    /**
     * Stores the view model only; nothing here binds its data to the views, and getViewModel
     * returns null before the first call.
     */
    public void setViewModel(viewmodel.OrderPlacedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public viewmodel.OrderPlacedViewModel getViewModel() {
        return viewModel;
    }
}
