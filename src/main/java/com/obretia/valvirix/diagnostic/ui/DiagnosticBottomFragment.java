package com.obretia.valvirix.diagnostic.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
    private final String source;
    private final BottomFragmentListener listener;

    /** listType: the kind of list the caller shows (TEST, PACKAGE); the sheet's header counts the tests it lists. */
    public DiagnosticBottomFragment(Application application, List<Test> tests, String listType, String source, BottomFragmentListener listener) {
        this.application = application;
        this.tests = tests != null ? new ArrayList<>(tests) : new ArrayList<>();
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
        summary.setText(summary());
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
                tests.remove(test);
                summary.setText(summary());
                listener.onTestRemoved(test);
                listener.onTestSelectionChanged(test);
                if (DiagnosticCart.getSelectedTests().isEmpty()) {
                    listener.onTestsEmpty();
                }
            });
            row.addView(remove);
            root.addView(row);
        }
        Button selectLab = new Button(inflater.getContext());
        selectLab.setText(R.string.text_select_lab);
        selectLab.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            listener.onSelectLabRequested();
            listener.onConfirmSelection();
            listener.onProceedClicked();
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

    /** The header: how many tests the sheet lists, as the cart bar words its count. */
    private String summary() {
        return tests.size() == 1 ? "1 Test" : tests.size() + " Tests";
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onBottomSheetDismissed();
    }

    /**
     * What the cart sheet tells the screen that opened it. The screens name the way on differently
     * (the home tab asks for lab selection, the search screens confirm their selection, the lab and
     * slot screens proceed), so each handles the calls it has and the others do nothing.
     */
    public interface BottomFragmentListener {
        default void onSelectLabRequested() {
        }

        default void onConfirmSelection() {
        }

        default void onProceedClicked() {
        }

        default void onClearAndExit() {
        }

        default void onTestRemoved(Test test) {
        }

        default void onTestSelectionChanged(Test test) {
        }

        /** The last test left the cart. */
        default void onTestsEmpty() {
        }

        default void onBottomSheetDismissed() {
        }

        /** Search screens: a test picked from their results. */
        default void onTestSelected(Test test) {
        }

        default void onTestAdded(Test test) {
        }
    }
}
