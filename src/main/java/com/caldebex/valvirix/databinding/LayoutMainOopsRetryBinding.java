package com.caldebex.valvirix.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldebex.valvirix.R;

/**
 * Binding of layout layout_main_oops_retry: the error state shown when the theme or navigation does not load, with its retry button.
 */
public class LayoutMainOopsRetryBinding extends ViewDataBinding {

    @NonNull
    public final Button reload;

    protected LayoutMainOopsRetryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        reload = root.findViewById(R.id.reload);
    }

    public static LayoutMainOopsRetryBinding bind(View root, DataBindingComponent component) {
        return new LayoutMainOopsRetryBinding(component, root);
    }

    public static LayoutMainOopsRetryBinding bind(View root) {
        return new LayoutMainOopsRetryBinding(null, root);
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
