package com.obretia.valvirix.diagnostic.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseBottomSheetFragment;
import com.obretia.valvirix.base.model.Test;

import java.util.ArrayList;
import java.util.List;

import cart.DiagnosticCart;

/**
 * The diagnostics cart sheet: the tests picked, each with a remove button that takes it out of
 * the cart, the cart's summary, and the way on to lab selection or to clearing the cart.
 */
@SuppressLint("ValidFragment")
public class DiagnosticBottomFragment extends BaseBottomSheetFragment {

    private final Application application;
    private final List<Test> tests;
    private final String cartSummary;
    private final String source;
    private final BottomFragmentListener listener;

    public DiagnosticBottomFragment(Application application, List<Test> tests, String cartSummary, String source, BottomFragmentListener listener) {
        this.application = application;
        this.tests = tests != null ? new ArrayList<>(tests) : new ArrayList<>();
        this.cartSummary = cartSummary;
        this.source = source;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView summary = new TextView(inflater.getContext());
        summary.setText(cartSummary);
        summary.setTextSize(18);
        root.addView(summary);
        for (Test test : tests) {
            LinearLayout row = new LinearLayout(inflater.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView name = new TextView(inflater.getContext());
            name.setText(test.getTestName());
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button remove = new Button(inflater.getContext());
            remove.setText(R.string.text_remove);
            remove.setOnClickListener(v -> {
                root.removeView(row);
                DiagnosticCart.removeTest(test);
                listener.onTestRemoved(test);
            });
            row.addView(remove);
            root.addView(row);
        }
        Button selectLab = new Button(inflater.getContext());
        selectLab.setText(R.string.text_select_lab);
        selectLab.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            listener.onSelectLabRequested();
        });
        root.addView(selectLab);
        Button clear = new Button(inflater.getContext());
        clear.setText(R.string.text_clear_cart);
        clear.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            listener.onClearAndExit();
        });
        root.addView(clear);
        return root;
    }

    /** What the cart sheet asks of the screen that opened it. */
    public interface BottomFragmentListener {
        void onSelectLabRequested();

        void onClearAndExit();

        void onTestRemoved(Test test);
    }
}
