/*
 * Shows a PieChartView built in code as the whole screen, with no layout resource.
 */
package com.caldebex.valvirix.ui;

import android.app.Activity;
import android.os.Bundle;

import com.obretia.valvirix.base.view.PieChartView;

public class CustomPieChartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PieChartView pieChartView = new PieChartView(this);
        setContentView(pieChartView);
    }
}
