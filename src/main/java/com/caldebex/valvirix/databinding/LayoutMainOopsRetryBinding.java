package com.caldebex.valvirix.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;

/**
 * Binding of layout layout_main_oops_retry: the error state shown when the theme or navigation does not load, with its retry button.
 */
public class LayoutMainOopsRetryBinding extends LayoutBinding {

    @NonNull
    public final Button reload;

    /** The countdown until reload is enabled again (gone unless a screen shows it). */
    @NonNull
    public final android.widget.TextView timer;

    protected LayoutMainOopsRetryBinding(DataBindingComponent component, View root) {
        super(component, root);
        reload = root.findViewById(R.id.reload);
        timer = root.findViewById(R.id.timer);
    }

    public static LayoutMainOopsRetryBinding bind(View root, DataBindingComponent component) {
        return new LayoutMainOopsRetryBinding(component, root);
    }

    public static LayoutMainOopsRetryBinding bind(View root) {
        return new LayoutMainOopsRetryBinding(null, root);
    }
}
