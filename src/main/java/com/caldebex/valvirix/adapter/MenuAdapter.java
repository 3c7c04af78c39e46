package com.CaldeBex.Valvirix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.model.MenuModel;

import java.util.List;

/** The older navigation drawer's lines, one label each. */
public class MenuAdapter extends ArrayAdapter<MenuModel> {

    private final int layoutId;

    public MenuAdapter(Context context, int layoutId, List<MenuModel> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        ((TextView) view.findViewById(R.id.txt_menu_name)).setText(getItem(position).getName());
        return view;
    }
}
