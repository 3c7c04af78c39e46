package com.caldebex.valvirix.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;

/**
 * Binding of layout layout_main_no_network: the layer MainActivity shows over its page while the device has no network, with its image.
 */
public class LayoutMainNoNetworkBinding extends LayoutBinding {

    @NonNull
    public final ImageView imageNoInternet;

    protected LayoutMainNoNetworkBinding(DataBindingComponent component, View root) {
        super(component, root);
        imageNoInternet = root.findViewById(R.id.image_no_internet);
    }

    public static LayoutMainNoNetworkBinding bind(View root, DataBindingComponent component) {
        return new LayoutMainNoNetworkBinding(component, root);
    }

    public static LayoutMainNoNetworkBinding bind(View root) {
        return new LayoutMainNoNetworkBinding(null, root);
    }
}
