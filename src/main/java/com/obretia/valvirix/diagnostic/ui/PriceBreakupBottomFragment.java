/*
 * Builds the sheet in code instead of from its own layout: a padded, white vertical LinearLayout
 * with a title row, then one row for each test. The rows reuse the lab item layout, putting the
 * test's name in lab_name and its final price in lab_price.
 */
package com.obretia.valvirix.diagnostic.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseBottomSheetFragment;
import com.obretia.valvirix.base.model.Test;

import java.util.ArrayList;
import java.util.List;

/** The price breakup sheet of the chosen lab: each test with the price it has there. */
@SuppressLint("ValidFragment")
public class PriceBreakupBottomFragment extends BaseBottomSheetFragment {

    private final List<Test> tests;

    public PriceBreakupBottomFragment(Application application, List<Test> tests) {
        // The list is copied, so changes the caller makes later don't change the rows. A null list
        // gives an empty one, and the sheet then shows only its title.
        this.tests = tests != null ? new ArrayList<>(tests) : new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels; at density 2.0 this is 32 px, and the cast drops any fraction.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        // Opaque white, in ARGB.
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.text_diagnostic_price_breakup);
        title.setTextSize(18);
        root.addView(title);
        for (Test test : tests) {
            // Passing root with attachToRoot false gives the row LinearLayout params from its XML
            // without attaching it; it is added on the following line.
            View row = inflater.inflate(R.layout.diagnostic_test_lab_item, root, false);
            ((TextView) row.findViewById(R.id.lab_name)).setText(test.getTestName());
            ((TextView) row.findViewById(R.id.lab_price)).setText(test.getPriceInfo() != null ? test.getPriceInfo().getFinalPrice() : null);
            root.addView(row);
        }
        return root;
    }
}
