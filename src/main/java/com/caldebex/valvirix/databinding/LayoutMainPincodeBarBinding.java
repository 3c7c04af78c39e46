/*
 * Holds the delivery address bar's two text views, each found once by id under the root the
 * constructor receives; the static bind methods build it, one with a component and one with null.
 */
package com.caldebex.valvirix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;

/**
 * Binding of layout layout_main_pincode_bar: the delivery address bar (its prefix and pin code).
 */
public class LayoutMainPincodeBarBinding extends LayoutBinding {

    @NonNull
    public final TextView textPinCodePrefix;
    @NonNull
    public final TextView textPinCode;

    /**
     * Protected, so callers outside the package and its subclasses go through bind.
     */
    protected LayoutMainPincodeBarBinding(DataBindingComponent component, View root) {
        super(component, root);
        textPinCodePrefix = root.findViewById(R.id.text_pin_code_prefix);
        textPinCode = root.findViewById(R.id.text_pin_code);
    }

    public static LayoutMainPincodeBarBinding bind(View root, DataBindingComponent component) {
        return new LayoutMainPincodeBarBinding(component, root);
    }

    /**
     * Same as the two-argument bind, with no DataBindingComponent.
     */
    public static LayoutMainPincodeBarBinding bind(View root) {
        return new LayoutMainPincodeBarBinding(null, root);
    }
}
