/*
 * Reads CAT_NAME and CAT_ID from the hosting activity's intent, titles the list page with the name
 * or "Categories", and asks showProducts for that category's products; without extras the cat_id
 * sent is empty.
 */
package com.CaldeBex.Valvirix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A category of the shop, as the drawer opened it (CAT_ID, CAT_NAME): its products. */
public class CategoryListFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle extras = requireActivity().getIntent().getExtras();
        String name = extras == null ? null : extras.getString("CAT_NAME");
        View view = listPage(inflater, container, name == null ? "Categories" : name, "");
        showProducts(view, "cat_id", extras == null ? "" : String.valueOf(extras.get("CAT_ID")));
        return view;
    }
}
