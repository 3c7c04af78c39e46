/*
 * Holds the main toolbar, its search field and the notification dot's view, each found once by id
 * under the root; the static bind methods build it, with or without a DataBindingComponent.
 */
package com.caldebex.valvirix.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;

/**
 * Binding of layout layout_main_toolbar: the main screen's toolbar with the search box and the notification dot.
 */
public class LayoutMainToolbarBinding extends LayoutBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final EditText editSearch;
    /**
     * Typed as a plain View, so without a cast only View methods such as setVisibility are
     * reachable through it.
     */
    @NonNull
    public final View notificationDotGroup;

    protected LayoutMainToolbarBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        editSearch = root.findViewById(R.id.edit_search);
        notificationDotGroup = root.findViewById(R.id.notification_dot_group);
    }

    public static LayoutMainToolbarBinding bind(View root, DataBindingComponent component) {
        return new LayoutMainToolbarBinding(component, root);
    }

    /**
     * Passes null as the DataBindingComponent.
     */
    public static LayoutMainToolbarBinding bind(View root) {
        return new LayoutMainToolbarBinding(null, root);
    }
}
