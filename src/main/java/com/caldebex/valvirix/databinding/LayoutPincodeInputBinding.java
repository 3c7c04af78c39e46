/*
 * Binds the pincode sheet's close icon, input field, message text and check button, each found
 * once by id under a root. inflate creates the layout and hands the resulting view to bind, so
 * callers can build the sheet in one call.
 */
package com.caldebex.valvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.galsavik.ds.button.Button;
import com.galsavik.ds.input.InputText;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;

/**
 * Binding of layout layout_pincode_input: the pincode sheet's close icon, pincode field, message
 * line and check/apply button.
 */
public class LayoutPincodeInputBinding extends LayoutBinding {

    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final InputText inputPin;
    @NonNull
    public final TextView textError;
    @NonNull
    public final Button btnCheck;

    /**
     * Fields are set only in the constructor, so a binding always refers to the views of the root
     * it was built from.
     */
    protected LayoutPincodeInputBinding(DataBindingComponent component, View root) {
        super(component, root);
        imgClose = root.findViewById(R.id.img_close);
        inputPin = root.findViewById(R.id.input_pin);
        textError = root.findViewById(R.id.text_error);
        btnCheck = root.findViewById(R.id.btn_check);
    }

    public static LayoutPincodeInputBinding bind(View root) {
        return new LayoutPincodeInputBinding(null, root);
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns the parent rather than the new
     * layout, so the lookups then run under the parent's tree.
     */
    public static LayoutPincodeInputBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.layout_pincode_input, parent, attachToParent));
    }
}
