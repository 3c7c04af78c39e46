package com.CaldeBex.Valvirix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A category of the shop, as the drawer opened it (CAT_ID, CAT_NAME). */
public class CategoryListFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String name = requireActivity().getIntent().getStringExtra("CAT_NAME");
        return textPage(inflater, container, name == null ? "Categories" : name,
                "Category " + requireActivity().getIntent().getStringExtra("CAT_ID"));
    }
}
