/*
 * Lists a product's generic alternatives with name, price, cart quantity and add and remove
 * buttons. Taps are not applied here: they go to GenericProductDetailViewModel, which is asked for
 * the new quantity. The row changes only when updateQuantity is called later, which writes the
 * quantity into the product and redraws that row. A tap on the name asks the view model to open
 * the product by its code.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.List;

import viewmodel.GenericProductDetailViewModel;

/**
 * A product's generic alternatives: name, price and cart controls each; the name opens the
 * alternative's page.
 */
public class GenericProductAdapter extends RecyclerView.Adapter<GenericProductAdapter.Holder> {

    private final List<MStarProductDetails> products;
    private final GenericProductDetailViewModel viewModel;

    public GenericProductAdapter(List<MStarProductDetails> products, GenericProductDetailViewModel viewModel) {
        this.products = products;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MStarProductDetails product = products.get(position);
        // The display name fills the name field and the plain name fills the manufacturer field.
        holder.name.setText(product.getDisplayName());
        holder.manufacturer.setText(product.getName());
        // A null selling price leaves the price blank rather than formatting it.
        holder.price.setText(product.getSellingPrice() != null ? base.FontUtils.formatAmount(product.getSellingPrice()) : "");
        holder.quantity.setText(String.valueOf(product.getCartQuantity()));
        // Remove is only enabled while the cart holds at least one.
        holder.remove.setEnabled(product.getCartQuantity() > 0);
        holder.name.setOnClickListener(v -> viewModel.onProductClick(product.getProductCode()));
        // The requested quantity is one more than the current one, e.g. 2 asks for 3; the row
        // itself is not changed here.
        holder.add.setOnClickListener(v -> viewModel.updateCart(product, true, product.getCartQuantity() + 1));
        // Clamped at zero, so even a stray tap at 0 asks for 0, not -1.
        holder.remove.setOnClickListener(v -> viewModel.updateCart(product, true, Math.max(product.getCartQuantity() - 1, 0)));
    }

    /** Shows a product's new cart quantity. */
    public void updateQuantity(int productCode, int quantity) {
        // The whole list is scanned without stopping, so every row with that product code is
        // updated; unknown codes change nothing.
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getProductCode() == productCode) {
                products.get(i).setCartQuantity(quantity);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView manufacturer;
        final TextView price;
        final TextView quantity;
        final Button add;
        final Button remove;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.product_name);
            manufacturer = itemView.findViewById(R.id.product_manufacturer);
            price = itemView.findViewById(R.id.product_price);
            quantity = itemView.findViewById(R.id.product_quantity);
            add = itemView.findViewById(R.id.product_add);
            remove = itemView.findViewById(R.id.product_remove);
        }
    }
}
