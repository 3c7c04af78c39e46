/*
 * Shows a bottom sheet with a horizontal list of sort options and passes the chosen option back to
 * a caller-supplied SortListener. The four-argument constructor stores the context, options,
 * listener and search flag. onCreateView hands the options and flag to a SortViewModel, and
 * showSortOptions builds the list adapter from the options it receives. Label taps reach the view
 * model through onLabelSelected. onOptionSelected and onCloseClicked both dismiss the sheet, and
 * only onOptionSelected forwards a choice.
 */
package com.caldebex.valvirix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseBottomSheetFragment;
import com.obretia.valvirix.base.model.SortOptionLabel;

import viewmodel.SortViewModel;

import kotlin.collections.CollectionsKt;

import java.util.List;

import adapter.SortAdapter;

import databinding.FragmentSortBinding;

public final class SortFragment extends BaseBottomSheetFragment implements SortViewModel.SortViewModelListener, SortAdapter.SortAdapterListener {

    private boolean isFromSearch;
    private FragmentSortBinding mSortBinding;
    private SortViewModel mSortViewModel;
    private Context ctx;
    private List<SortOptionLabel> sortOptionList;
    private SortListener callback;

    /**
     * A fragment built with this constructor has null context, options and listener, so
     * onCreateView skips view model setup, showSortOptions sets no adapter, and no listener call
     * is made.
     */
    public SortFragment() {}

    public SortFragment(Context context, List<SortOptionLabel> sortOptionList, SortListener callback, boolean isFromSearch) {
        this.ctx = context;
        this.sortOptionList = sortOptionList;
        this.callback = callback;
        this.isFromSearch = isFromSearch;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSortBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sort, container, false);
        mSortViewModel = new ViewModelProvider(this).get(SortViewModel.class);
        // A null option list leaves the view model uninitialized, so no options are handed to it.
        if (sortOptionList != null) {
            mSortViewModel.initialize(sortOptionList, this, isFromSearch);
        }
        mSortBinding.setViewModel(mSortViewModel);
        return mSortBinding.getRoot();
    }

    @Override
    public void onLabelSelected(SortOptionLabel sortOption) {
        mSortViewModel.selectOption(sortOption);
    }

    @Override
    public void onCancelClicked() {
        if (callback != null) {
            callback.onCancelClicked();
        }
    }

    @Override
    public void onOptionSelected(SortOptionLabel sortOption) {
        // Dismissing with state loss allowed avoids the exception a plain dismiss throws after the
        // host saved its state. The listener is still told of the choice afterwards.
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onOptionSelected(sortOption);
        }
    }

    @Override
    public void onCloseClicked() {
        dismissAllowingStateLoss();
    }

    @Override
    public void showSortOptions(List<SortOptionLabel> optionList) {
        // A null context yields a null adapter, so the list shows nothing. A null option list
        // becomes an empty list, so the adapter never gets null.
        SortAdapter adapter = ctx == null ? null : new SortAdapter(ctx, optionList == null ? CollectionsKt.<SortOptionLabel>emptyList() : optionList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        // Horizontal orientation places the options side by side in one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSortBinding.sortRecyclerView.setLayoutManager(layoutManager);
        mSortBinding.sortRecyclerView.setAdapter(adapter);
    }

    public interface SortListener {

        void onCancelClicked();

        void onOptionSelected(SortOptionLabel sortOptionItem);
    }
}
