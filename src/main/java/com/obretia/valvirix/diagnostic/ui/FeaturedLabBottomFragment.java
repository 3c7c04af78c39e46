/*
 * Full-screen bottom dialog that lists featured labs in a two-column grid, with a search box that
 * filters the adapter as the user types. The lab list, title and listener arrive only through the
 * constructor and are held in final fields. A framework-recreated instance therefore has none of
 * them. Tapping a lab hands its adapter position to FeaturedLabListener and closes the dialog. The
 * close button closes it without a callback. onViewCreated wires the listeners before building the
 * grid, so the search watcher must skip filtering while no adapter exists.
 */
package com.obretia.valvirix.diagnostic.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.obretia.valvirix.base.BaseDialogFragment;
import com.obretia.valvirix.diagnostic.model.LabDescription;

import java.util.List;

import com.caldebex.valvirix.R;

import diagnostics.GridSpacingItemDecoration;

import adapters.LabListAdapter;

import bindings.FeaturedLabTestAndPackageBinding;

@SuppressLint("ValidFragment")
public class FeaturedLabBottomFragment extends BaseDialogFragment implements LabListAdapter.LabSelectListener {

    private final List<LabDescription> mFeaturedLabList;
    private final String mTitle;
    private final FeaturedLabListener mFeatureLabBottomFragmentListener;
    private FeaturedLabTestAndPackageBinding mFeaturedLabBinding;
    private LabListAdapter mFeaturedLabsAdapter;

    /**
     * Leaves all three fields null, which onCreate uses as its signal to dismiss.
     */
    public FeaturedLabBottomFragment() {
        this(null, null, null);
    }

    public FeaturedLabBottomFragment(List<LabDescription> labList, String title, FeaturedLabListener featureLabBottomFragmentListener) {
        this.mFeaturedLabList = labList;
        this.mTitle = title;
        this.mFeatureLabBottomFragmentListener = featureLabBottomFragmentListener;
    }

    /**
     * Builds the grid only when an activity is attached and the list holds at least one lab. For a
     * null or empty list the adapter stays null, so the grid is empty and typing in the search box
     * does nothing. The adapter gets this fragment as its LabSelectListener, which routes taps to
     * onLabClick.
     */
    private void setupLabRecycler(List<LabDescription> labDescriptions) {
        if (getActivity() != null && labDescriptions != null && labDescriptions.size() > 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            mFeaturedLabBinding.recyclerView.setLayoutManager(gridLayoutManager);
            mFeaturedLabsAdapter = new LabListAdapter(getActivity(), labDescriptions, true, this);
            mFeaturedLabBinding.recyclerView.setAdapter(mFeaturedLabsAdapter);
            mFeaturedLabBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, true));
            // Turns off nested scrolling, so the grid does not pass its scroll on to an enclosing
            // scrolling parent.
            mFeaturedLabBinding.recyclerView.setNestedScrollingEnabled(false);
        }
    }

    private void setupListeners() {
        mFeaturedLabBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses dismissAllowingStateLoss rather than dismiss, so closing after the activity
                // has saved its state does not throw.
                dismissAllowingStateLoss();
            }
        });
        mFeaturedLabBinding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends the whole current text to the adapter's Filter, which
                // filters asynchronously. The null check covers the case where setupLabRecycler
                // built no adapter.
                if (mFeaturedLabsAdapter != null) {
                    mFeaturedLabsAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog recreated by the framework has no list or listener, so it closes itself.
        if (mFeatureLabBottomFragmentListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFeaturedLabBinding = (FeaturedLabTestAndPackageBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_featured_lab_test_and_package, container, false);
        return mFeaturedLabBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here because the dialog's window exists by onStart.
        // MATCH_PARENT in both directions, with a transparent window background, leaves only the
        // inflated layout's own background visible, anchored at the bottom.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setWindowAnimations(R.style.BottomSheetDialogAnimation);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Not cancelable, so the back key and outside touches leave it open. The user closes
            // it with the close button or by tapping a lab.
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        setupLabRecycler(mFeaturedLabList);
        // TextUtils.isEmpty treats null and "" alike, so a missing title shows as empty text.
        mFeaturedLabBinding.titleView.setText(!TextUtils.isEmpty(mTitle) ? mTitle : "");
    }

    @Override
    public void onLabClick(int position) {
        // Forwards the adapter's position unchanged to the listener, then closes the dialog.
        mFeatureLabBottomFragmentListener.onLabSelected(position);
        dismissAllowingStateLoss();
    }

    /**
     * Host callback. The index is the position the adapter reported for the tapped lab.
     */
    public interface FeaturedLabListener {
        void onLabSelected(int index);
    }
}
