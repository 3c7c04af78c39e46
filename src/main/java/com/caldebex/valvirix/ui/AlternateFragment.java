/*
 * Shows two product cards, an out-of-stock product and its suggested alternate, and turns a tap on
 * the alternate's add-to-cart button into one AlternateListener.addToCart call with quantity 1,
 * followed by dismissal. The constructor derives the image base path from the stored
 * basic-response JSON and writes it, with both products, into the arguments. onAttach reads them
 * back, and onViewCreated then fills both cards through bindProduct.
 */
package com.caldebex.valvirix.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.CaldeBex.Valvirix.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseDialogFragment;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarCategory;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.math.BigDecimal;
import java.util.Locale;

import databinding.FragmentAlternateProductBinding;
import databinding.ProductCardBinding;
import utils.AppPreferences;
import util.ImageUrlUtils;

/**
 * Dialog that shows an out-of-stock product next to a suggested alternate, with an add-to-cart
 * action for the alternate only. Both products and the listener come in through the constructor
 * and are kept in fields; the products are kept in the arguments too, so that a dialog recreated
 * by the framework (rotation, process restore) has them, and it takes its listener from the
 * parent fragment or the screen that implements it.
 */
public class AlternateFragment extends BaseDialogFragment {


    /**
     * The receiver gets both the product to add and the out-of-stock product it was offered for.
     */
    public interface AlternateListener {
        void addToCart(int productCode, int quantity, MStarProductDetails outOfStockProduct);
    }

    /**
     * Prefix joined in front of each product's image path. It is empty when the stored response
     * has none, so the image path is then used as it stands.
     */
    private String imageBasePath;
    private AlternateListener mListener;

    private FragmentAlternateProductBinding fragmentBinding;

    MStarProductDetails outOfStockProduct;


    MStarProductDetails alternateProduct;


    /**
     * Left empty: an instance made this way has null products until onAttach reads them from the
     * arguments.
     */
    public AlternateFragment() {
    }

    @SuppressLint("ValidFragment")
    public AlternateFragment(MStarProductDetails outOfStockProduct, MStarProductDetails alternateProduct, AppPreferences preferences, AlternateListener mListener) {
        this.outOfStockProduct = outOfStockProduct;
        this.alternateProduct = alternateProduct;
        this.mListener = mListener;
        // A null parsed model, a null result or an empty base path each fall back to an empty
        // prefix instead of failing.
        MStarBasicResponseTemplateModel basicModel = new Gson().fromJson(preferences.getBasicResponseJson(), MStarBasicResponseTemplateModel.class);
        imageBasePath = (basicModel != null && basicModel.getResult() != null && !TextUtils.isEmpty(basicModel.getResult().getCatalogImageUrlBasePath())) ? basicModel.getResult().getCatalogImageUrlBasePath() : "";
        // The arguments must be set here, before the fragment is added. onAttach later overwrites
        // the fields with these same values.
        Bundle args = new Bundle();
        args.putSerializable("OUT_OF_STOCK_PRODUCT", outOfStockProduct);
        args.putSerializable("ALTERNATE_PRODUCT", alternateProduct);
        args.putString("IMAGE_BASE_PATH", imageBasePath);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            outOfStockProduct = (MStarProductDetails) getArguments().getSerializable("OUT_OF_STOCK_PRODUCT");
            alternateProduct = (MStarProductDetails) getArguments().getSerializable("ALTERNATE_PRODUCT");
            imageBasePath = getArguments().getString("IMAGE_BASE_PATH", "");
        }
        // A listener given to the constructor wins. Only when none was given is the parent
        // fragment tried first, then the host context. If neither implements AlternateListener,
        // the field stays null.
        if (mListener == null && getParentFragment() instanceof AlternateListener) {
            mListener = (AlternateListener) getParentFragment();
        } else if (mListener == null && context instanceof AlternateListener) {
            mListener = (AlternateListener) context;
        }
    }

    /**
     * Dismisses even with no listener, so the tap still closes the dialog.
     */
    private void addAlternateToCart(View view) {
        if (mListener != null) {
            mListener.addToCart(alternateProduct.getProductCode(), 1, outOfStockProduct);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindProduct writes into this binding, so it must be inflated before onViewCreated runs.
        fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_alternate_product, container, false);
        fragmentBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        return fragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindProduct(outOfStockProduct, false);
        bindProduct(alternateProduct, true);
    }


    /**
     * flag picks the card. true fills the alternate card, with its manufacturer line, alternate
     * section and add-to-cart button. false fills the out-of-stock card and puts a red
     * out-of-stock label where the manufacturer would go.
     */
    public void bindProduct(MStarProductDetails product, boolean flag) {
        ProductCardBinding productBinding;

        if (flag)
            productBinding = fragmentBinding.alternateProductLayout;
        else
            productBinding = fragmentBinding.outOfStockProductLayout;
        productBinding.titleText.setText(getString(!flag ? R.string.text_medicine_out_of_stock : R.string.text_suggested_alternate));
        productBinding.productName.setText(!TextUtils.isEmpty(product.getDisplayName()) ? product.getDisplayName() : "");
        // The MRP text is blank when MRP is zero, but the view is hidden only when MRP is zero and
        // equal to the selling price. MRP 0 with price 0 hides it; MRP 0 with price 50 leaves it
        // visible and blank; MRP 120 with price 96 shows a struck-through "₹ 120.00".
        productBinding.mrpText.setText(BigDecimal.ZERO.compareTo(product.getMrp()) != 0 ? formatMrp(product) : "");
        productBinding.mrpText.setVisibility(BigDecimal.ZERO.compareTo(product.getMrp()) == 0 && product.getMrp().compareTo(product.getSellingPrice()) == 0 ? View.GONE : View.VISIBLE);
        productBinding.mrpText.setPaintFlags(productBinding.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        productBinding.sellingPrice.setText(BigDecimal.ZERO.compareTo(product.getSellingPrice()) != 0 ? formatSellingPrice(product) : "");
        if (flag) {
            productBinding.manufacturerName.setVisibility(!TextUtils.isEmpty(product.getManufacturerName()) ? View.VISIBLE : View.GONE);
            productBinding.manufacturerName.setText(!TextUtils.isEmpty(product.getManufacturerName()) ? String.format("By %s", product.getManufacturerName()) : "");
        }else {
            productBinding.manufacturerName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
            productBinding.manufacturerName.setVisibility(View.VISIBLE);
            productBinding.manufacturerName.setText(getContext().getResources().getString(R.string.text_out_of_stock));
        }


        productBinding.alternateSection.setVisibility(flag ? View.VISIBLE : View.GONE);
        // The last entry of the category list names the card's category. The label is hidden when
        // the list is null or empty, that entry is null, or its name is empty.
        productBinding.categoryName.setText(product.getCategories() != null && product.getCategories().size() > 0 && product.getCategories().get(product.getCategories().size() - 1) != null ? ((MStarCategory) product.getCategories().get(product.getCategories().size() - 1)).getName() : "");
        productBinding.categoryName.setVisibility(product.getCategories() != null && product.getCategories().size() > 0 && product.getCategories().get(product.getCategories().size() - 1) != null && !TextUtils.isEmpty(((MStarCategory) product.getCategories().get(product.getCategories().size() - 1)).getName()) ? View.VISIBLE : View.GONE);
        productBinding.rxRequired.setVisibility(product.isRxRequired() ? View.VISIBLE : View.GONE);
        // If the joined URL fails, Glide loads the ic_no_image drawable instead, and fitCenter
        // scales the image to fit inside the view without cropping.
        Glide.with(getContext())
                .load(ImageUrlUtils.getImageUrl(String.format("%s%s", imageBasePath, product.getProduct_image_path())))
                .error(Glide.with(getContext()).load(R.drawable.ic_no_image))
                .apply(new RequestOptions().fitCenter())
                .into(productBinding.productImage);
        if (flag) {
            productBinding.addToCartButton.setVisibility(View.VISIBLE);
            productBinding.addToCartButton.setOnClickListener(AlternateFragment.this::addAlternateToCart);
        }


    }

    /**
     * Two decimals in the default locale: 96.5 becomes "₹ 96.50" where the decimal mark is a dot
     * and "₹ 96,50" where it is a comma. formatMrp does the same for the MRP.
     */
    public String formatSellingPrice(MStarProductDetails product) {
        String price = String.format(Locale.getDefault(), "%.2f", product.getSellingPrice().doubleValue());
        return "₹ " + price;
    }

    public String formatMrp(MStarProductDetails product) {
        String price = String.format(Locale.getDefault(), "%.2f", product.getMrp().doubleValue());
        return "₹ " + price;
    }
}
