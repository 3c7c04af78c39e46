/*
 * Fills the out-of-stock sheet. init stores the listener and the list, marks the sheet as shown
 * through AddressUtils, and adds one clickable text row per line. The click handlers only forward
 * to the ActionListener. A null list keeps the empty default, and then onUpdateCartClicked shows a
 * message instead of handing anything on.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.CartItemResult;

import java.util.ArrayList;
import java.util.List;

import common.AddressUtils;
import common.BaseViewModel;
import ze.FragmentOutOfStockBinding;

/**
 * The cart's out-of-stock sheet: the lines the store can't fill, each opening its alternatives;
 * "remove" hands them all to the cart, and from the cart itself "view cart" is not offered.
 */
public class OutOfStockViewModel extends BaseViewModel {

    /** What the sheet does for the view model. */
    public interface ActionListener {
        void onContinueShopping();

        void onViewCart();

        void onProductClicked(CartItemResult cartItemResult);

        void onProductsAction(List<CartItemResult> cartItems);

        void onCloseRequested();

        void showMessage(String message);
    }

    private Context context;
    /**
     * Starts empty so a null argument to init still leaves a list to iterate.
     */
    private List<CartItemResult> outOfStockList = new ArrayList<>();
    private ActionListener listener;

    public OutOfStockViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Context context, FragmentOutOfStockBinding binding, OutOfStockViewModel viewModel, List<CartItemResult> outOfStockList,
                     boolean isFromCart, ActionListener listener) {
        this.context = context;
        this.listener = listener;
        if (outOfStockList != null) {
            this.outOfStockList = outOfStockList;
        }
        // Set on every init, before any row is built.
        AddressUtils.setOutOfStockShown(true);
        binding.viewCartButton.setVisibility(isFromCart ? View.GONE : View.VISIBLE);
        // Clears earlier rows so that a second init does not duplicate them.
        binding.productList.removeAllViews();
        for (CartItemResult item : this.outOfStockList) {
            TextView row = new TextView(context);
            row.setPadding(0, 24, 0, 24);
            // The row text is formatted from the product name, the quantity asked for and the
            // quantity available.
            row.setText(context.getString(R.string.text_out_of_stock_row, item.getProductName(), item.getQuantity(), item.getAvailableQuantity()));
            // Each row hands back its own CartItemResult.
            row.setOnClickListener(v -> listener.onProductClicked(item));
            binding.productList.addView(row);
        }
    }

    public void onUpdateCartClicked() {
        if (outOfStockList.isEmpty()) {
            listener.showMessage(context.getString(R.string.text_no_out_of_stock));
        } else {
            // Hands on the same list that init stored, not a copy.
            listener.onProductsAction(outOfStockList);
        }
    }

    public void onViewCartClicked() {
        listener.onViewCart();
    }

    public void onContinueShoppingClicked() {
        listener.onContinueShopping();
    }

    public void onCloseClicked() {
        listener.onCloseRequested();
    }
}
