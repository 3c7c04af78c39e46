/*
 * Holds the views of the consultation search screen, each looked up once by id in the constructor
 * so callers reach them as fields. The component and root go on to LayoutBinding.
 */
package com.obretia.valvirix.consultation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.font.LatoEditText;

/** Binding of layout/activity_consultation_search, written by hand: the symptom and speciality search. */
public class ActivityConsultationSearchBinding extends LayoutBinding {

    /**
     * Every field is final and is set in the constructor alone.
     */
    public final Toolbar toolbar;
    public final LinearLayout pincodeLayout;
    public final TextView pincodeText;
    public final LinearLayout searchContentLayout;
    public final LatoEditText searchInput;
    public final TextView clearSearchButton;
    public final RecyclerView searchResultList;
    public final LinearLayout noResultLayout;
    public final LinearLayout noNetworkLayout;
    public final ProgressBar loaderView;

    /**
     * findViewById gives null for an id the inflated layout lacks, so a field is null unless
     * root's layout has that view.
     */
    public ActivityConsultationSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup searches root and all of its descendants, so a view may sit at any depth
        // under it.
        toolbar = root.findViewById(R.id.toolbar);
        pincodeLayout = root.findViewById(R.id.pincodeLayout);
        pincodeText = root.findViewById(R.id.pincodeText);
        searchContentLayout = root.findViewById(R.id.searchContentLayout);
        searchInput = root.findViewById(R.id.searchInput);
        clearSearchButton = root.findViewById(R.id.clearSearchButton);
        searchResultList = root.findViewById(R.id.searchResultList);
        noResultLayout = root.findViewById(R.id.noResultLayout);
        noNetworkLayout = root.findViewById(R.id.noNetworkLayout);
        loaderView = root.findViewById(R.id.loaderView);
    }
}
