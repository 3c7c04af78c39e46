package com.caldebex.valvirix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldebex.valvirix.R;

/**
 * Binding of layout layout_main_pincode_bar: the delivery address bar (its prefix and pin code).
 */
public class LayoutMainPincodeBarBinding extends ViewDataBinding {

    @NonNull
    public final TextView textPinCodePrefix;
    @NonNull
    public final TextView textPinCode;

    protected LayoutMainPincodeBarBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        textPinCodePrefix = root.findViewById(R.id.text_pin_code_prefix);
        textPinCode = root.findViewById(R.id.text_pin_code);
    }

    public static LayoutMainPincodeBarBinding bind(View root, DataBindingComponent component) {
        return new LayoutMainPincodeBarBinding(component, root);
    }

    public static LayoutMainPincodeBarBinding bind(View root) {
        return new LayoutMainPincodeBarBinding(null, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
