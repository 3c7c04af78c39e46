/*
 * Keeps the footer in step with DiagnosticCart, the shared static cart, rather than with the local
 * test list. onAttach fills any field the constructor left empty before onViewCreated builds the
 * grid and wires the buttons. It takes these values from the arguments, the application context,
 * and the parent fragment or activity. Adapter and picker callbacks, plus onResume, re-run
 * updateSelectionCount, so the footer reflects cart changes made elsewhere. Confirming in the
 * footer or in the picker calls onTestsConfirmed and closes this dialog. Every detach reports
 * onFragmentDetached.
 */
package com.obretia.valvirix.diagnostic.ui;

import com.caldebex.valvirix.R;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obretia.valvirix.base.BaseDialogFragment;
import com.obretia.valvirix.base.model.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


import diagnostics.GridSpacingItemDecoration;

import adapters.LabSpecificTestAdapter;

import bindings.FeaturedLabTestAndPackageBinding;

import cart.DiagnosticCart;

/**
 * Full-screen bottom dialog of one lab's tests in a two-column grid, with search. The footer shows
 * how many items DiagnosticCart holds, "add" opens the shared picker, and "done" confirms to the
 * listener. The tests and title are kept in the arguments too, so that a dialog recreated by the
 * framework (rotation, process restore) has them; it then takes its listener from the parent
 * fragment or the screen that implements it.
 */
@SuppressLint("ValidFragment")
public class FeaturedLabBottomTestFragment extends BaseDialogFragment implements LabSpecificTestAdapter.TestItemListener,
        DiagnosticBottomFragment.BottomFragmentListener {

    /**
     * Passed on to the picker. onAttach fills it from the context when the constructor did not set
     * it.
     */
    private Application mApplication;
    /**
     * The tests shown in the grid. removeTest clears the checked flag on these objects in place.
     */
    private List<Test> mTestList;
    private String mTitle;
    /**
     * May stay null after onAttach when neither the parent fragment nor the context implements the
     * interface. Every call site checks for null.
     */
    private LabTestFragmentListener mLabTestFragmentListener;
    private FeaturedLabTestAndPackageBinding mLabTestAndPackageBinding;
    private LabSpecificTestAdapter mLabSpecificTestAdapter;

    public FeaturedLabBottomTestFragment(Application application, List<Test> tests, String title, LabTestFragmentListener labTestFragmentListener) {
        this.mApplication = application;
        this.mTestList = tests;
        this.mTitle = title;
        this.mLabTestFragmentListener = labTestFragmentListener;
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable value and the List
        // interface is not one. A null list is stored as null.
        args.putSerializable("TEST_LIST", tests != null ? new ArrayList<>(tests) : null);
        args.putString("TITLE", title);
        setArguments(args);
    }

    /**
     * Starts with every field empty. onAttach restores the tests, title, application and listener.
     */
    public FeaturedLabBottomTestFragment() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read only while the list is still empty, so a constructor-built instance
        // keeps the list it was given.
        if (mTestList == null && getArguments() != null) {
            mTestList = (List<Test>) getArguments().getSerializable("TEST_LIST");
            mTitle = getArguments().getString("TITLE");
        }
        if (mApplication == null) {
            mApplication = (Application) context.getApplicationContext();
        }
        // When both the parent fragment and the host activity implement the listener, the parent
        // fragment wins.
        if (mLabTestFragmentListener == null && getParentFragment() instanceof LabTestFragmentListener) {
            mLabTestFragmentListener = (LabTestFragmentListener) getParentFragment();
        } else if (mLabTestFragmentListener == null && context instanceof LabTestFragmentListener) {
            mLabTestFragmentListener = (LabTestFragmentListener) context;
        }
    }

    private void showTestPicker() {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Looking the picker up by tag in the activity's manager stops repeated taps on "add"
            // from stacking a second picker while one is attached.
            Fragment bottomFragment = fragmentManager.findFragmentByTag("BOTTOM_VIEW_FRAGMENT");
            if (bottomFragment == null) {
                // The picker receives the cart's current tests and packages, plus this fragment as
                // its listener, so its callbacks return here.
                DiagnosticBottomFragment bottomFragmentView = new DiagnosticBottomFragment(mApplication, DiagnosticCart.getTests(), DiagnosticCart.getPackages(), "FEATURED_LAB_VIEW_ALL", this);
                fragmentManager
                        .m()
                        .add(bottomFragmentView, "BOTTOM_VIEW_FRAGMENT")
                        .j();
            }
        }
    }

    private void setupListeners() {
        mLabTestAndPackageBinding.selectionFooter.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Footer "done" does the same as onDone: it confirms when a listener exists, then
                // closes.
                if (mLabTestFragmentListener != null) {
                    mLabTestFragmentListener.onTestsConfirmed();
                }
                dismissAllowingStateLoss();
            }
        });
        mLabTestAndPackageBinding.selectionFooter.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTestPicker();
            }
        });
        mLabTestAndPackageBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        mLabTestAndPackageBinding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null until setupTestList has built an adapter for a non-empty list.
                if (mLabSpecificTestAdapter != null) {
                    mLabSpecificTestAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Unchecks the first test whose id equals the removed test's id, then stops. When nothing
     * matches, no flag changes, but the grid is still refreshed from mTestList and the footer
     * recounted.
     */
    private void removeTest(Test test) {
        for (Test pojo : mTestList) {
            if (pojo.getTestId().equals(test.getTestId())) {
                pojo.setChecked(false);
                break;
            }
        }
        if (mLabSpecificTestAdapter != null) {
            mLabSpecificTestAdapter.updateTests(mTestList, true);
        }
        updateSelectionCount();
    }

    /**
     * Counts every test in DiagnosticCart, not only this lab's checked ones, so the footer
     * reflects the whole cart.
     */
    private int getSelectedCount() {
        return DiagnosticCart.getTests().size();
    }

    private boolean isSelectionEmpty() {
        return getSelectedCount() == 0;
    }

    /**
     * Refreshes only the footer; the grid's checked marks are left as they are.
     */
    @Override
    public void onSelectionChanged() {
        updateSelectionCount();
    }

    @Override
    public void onDone() {
        // Confirming in the picker also closes this dialog, the same as the footer's done button.
        if (mLabTestFragmentListener != null) {
            mLabTestFragmentListener.onTestsConfirmed();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onTestsChanged() {

    }

    @Override
    public void onTestTapped(Test test) {

    }

    @Override
    public void onTestAdded(Test test) {
        updateSelectionCount();
    }

    @Override
    public void onTestRemoved(Test test) {
        removeTest(test);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLabTestAndPackageBinding = (FeaturedLabTestAndPackageBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_featured_lab_test_and_package, container, false);
        return mLabTestAndPackageBinding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mLabTestFragmentListener != null) {
            mLabTestFragmentListener.onFragmentDetached();
        }
    }

    @Override
    public void onResume() {
        // Recounts on each resume, picking up cart changes made while this dialog was in the
        // background.
        super.onResume();
        updateSelectionCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window setup happens once the dialog's window exists. It fills the screen, is anchored
        // at the bottom with a transparent background, and uses the sheet animation style.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setWindowAnimations(R.style.BottomSheetDialogAnimation);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Not cancelable: the back key and outside touches do nothing. Done, close, or the
            // picker's done action closes it.
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        // Runs after setupListeners, so the search watcher exists before any adapter. Its null
        // check covers that gap and the empty-list case.
        setupTestList(mTestList);
        mLabTestAndPackageBinding.titleView.setText(!TextUtils.isEmpty(mTitle) ? mTitle : "");
    }

    /**
     * Public; on each call it builds a new layout manager and adapter. Without an activity, or
     * with a null or empty list, it does nothing and leaves any earlier adapter in place.
     */
    public void setupTestList(List<Test> testList) {
        if (getActivity() != null && testList != null && testList.size() > 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            mLabTestAndPackageBinding.recyclerView.setLayoutManager(gridLayoutManager);
            mLabSpecificTestAdapter = new LabSpecificTestAdapter(getActivity(), testList, true, this);
            mLabTestAndPackageBinding.recyclerView.setAdapter(mLabSpecificTestAdapter);
            mLabTestAndPackageBinding.recyclerView.h(new GridSpacingItemDecoration(2, 50, true));
            mLabTestAndPackageBinding.recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Shows the footer only while the cart holds at least one test. The package label is chosen
     * only when the cart holds exactly one item whose type matches either package-type string,
     * ignoring case. Any other non-empty cart, including one with several packages, gets the test
     * label. The count is zero-padded to two digits, so 3 shows as "03" and 12 as "12", and the
     * same count selects the plural form.
     */
    public void updateSelectionCount() {
        if (getActivity() != null) {
            if (!isSelectionEmpty()) {
                if (DiagnosticCart.getTests() != null && DiagnosticCart.getTests().size() == 1 &&
                        (DiagnosticCart.getTests().get(0).getType().equalsIgnoreCase(getActivity().getResources().getString(R.string.txt_package_type)) ||
                                DiagnosticCart.getTests().get(0).getType().equalsIgnoreCase(getActivity().getResources().getString(R.string.txt_packages_type)))) {
                    mLabTestAndPackageBinding.selectionFooter.selectionContainer.setVisibility(View.VISIBLE);
                    mLabTestAndPackageBinding.selectionFooter.selectionCount.setText(
                            String.format(Locale.getDefault(), "%02d", getSelectedCount()));
                    mLabTestAndPackageBinding.selectionFooter.selectionLabel.setText(
                            getActivity().getResources().getQuantityString(R.plurals.text_selected_package_label, getSelectedCount()));
                } else {
                    mLabTestAndPackageBinding.selectionFooter.selectionContainer.setVisibility(View.VISIBLE);
                    mLabTestAndPackageBinding.selectionFooter.selectionCount.setText(
                            String.format(Locale.getDefault(), "%02d", getSelectedCount()));
                    mLabTestAndPackageBinding.selectionFooter.selectionLabel.setText(
                            getActivity().getResources().getQuantityString(R.plurals.text_selected_test_label, getSelectedCount()));
                }
            } else {
                mLabTestAndPackageBinding.selectionFooter.selectionContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Host contract: onTestsConfirmed when the user finishes, onFragmentDetached on each detach.
     */
    public interface LabTestFragmentListener {
        void onTestsConfirmed();

        void onFragmentDetached();
    }
}
