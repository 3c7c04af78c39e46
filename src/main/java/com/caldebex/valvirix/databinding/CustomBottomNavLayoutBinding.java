/*
 * Gives typed access to one tab view. The icon, title, badge and cart animation are found by id
 * under the root when the binding is made, and inflate creates that root from
 * custom_bottom_nav_layout before binding it.
 */
package com.caldebex.valvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;

/**
 * Binding of layout custom_bottom_nav_layout: one tab of MainActivity's tab bar (icon, title, and for the cart its animation and count badge).
 */
public class CustomBottomNavLayoutBinding extends LayoutBinding {

    @NonNull
    public final ImageView tabImageView;
    @NonNull
    public final TextView tabTextView;
    @NonNull
    public final TextView badge;
    @NonNull
    public final LottieAnimationView cartView;

    /**
     * Views are looked up once here; later access goes through these fields.
     */
    protected CustomBottomNavLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        tabImageView = root.findViewById(R.id.tab_image_view);
        tabTextView = root.findViewById(R.id.tab_text_view);
        badge = root.findViewById(R.id.badge);
        cartView = root.findViewById(R.id.cart_view);
    }

    public static CustomBottomNavLayoutBinding bind(View root, DataBindingComponent component) {
        return new CustomBottomNavLayoutBinding(component, root);
    }

    public static CustomBottomNavLayoutBinding bind(View root) {
        return new CustomBottomNavLayoutBinding(null, root);
    }

    /**
     * With no parent, the root's layout_ attributes are not applied and the view is not attached,
     * so the caller must place the returned root; no component is used.
     */
    public static CustomBottomNavLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.custom_bottom_nav_layout, null, false));
    }
}
