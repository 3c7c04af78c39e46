/*
 * Runs a two-pane filter dialog: one list of filter types and one list of options for the chosen
 * type. FilterViewModel drives loading and reports back through onFilterTypesLoaded and
 * onFilterOptionsLoaded, and this fragment then builds each adapter. Picked options pile up in the
 * view model's selected list as maps keyed by filter type. Apply saves that list to FilterCache
 * and notifies the callback, while cancel clears it and saves the list the dialog was opened with.
 * Search text filters the visible options, and the search box is shown only for certain filter
 * types.
 */
package com.caldebex.valvirix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.CaldeBex.Valvirix.R;
import com.caldebex.valvirix.model.FilterType;
import com.caldebex.valvirix.model.MstarFilterOption;
import com.obretia.valvirix.base.BaseDialogFragment;

import viewmodel.FilterViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import common.AppUtils;

import filter.FilterCache;

import adapter.FilterAdapter;
import adapter.FilterOptionAdapter;

import binding.FragmentFilterBinding;

public final class FilterFragment extends BaseDialogFragment implements FilterViewModel.Listener, FilterAdapter.Listener, FilterOptionAdapter.Listener {

    private FragmentFilterBinding mBinding;
    private FilterViewModel mViewModel;
    /**
     * Key of the current filter type, used as the map key for every option picked or removed; it
     * stays empty until a type is loaded or chosen.
     */
    private String mSelectedFilter = "";
    private FilterAdapter mFilterAdapter;
    private FilterOptionAdapter mFilterOptionAdapter;
    private FilterCallback mCallback;
    /**
     * Row of the current type in the type list, redrawn after each option change.
     */
    private int mSelectedFilterPos;
    /**
     * Maps each filter type key to that type's option map; a null or empty value closes the dialog
     * in onResume.
     */
    private Map<String, ? extends Map<String, String>> mFilterOptionList;
    /**
     * Selections the dialog opened with, as maps from a type key to its picked values.
     */
    private ArrayList<Map<String, ArrayList<String>>> mSelectedFilterList;
    private String mIntentFrom = "";
    private List<String> mSubcategoryList;

    /**
     * Leaves every field unset, so onResume closes the dialog straight away.
     */
    public FilterFragment() {}

    public FilterFragment(Map<String, ? extends Map<String, String>> mFilterOptionList, ArrayList<Map<String, ArrayList<String>>> mSelectedFilterList, FilterCallback mCallback,
                          @NonNull String intentFrom, @NonNull List<String> subcategoryList) {
        super();
        this.mFilterOptionList = mFilterOptionList;
        this.mCallback = mCallback;
        this.mIntentFrom = intentFrom;
        this.mSubcategoryList = subcategoryList;
        this.mSelectedFilterList = mSelectedFilterList;
    }

    /** Cancel drops what was picked in this sheet; the cache keeps the choices it was opened with. */
    private void resetState() {
        mViewModel.getSelectedFilterList().clear();
        FilterCache.INSTANCE.saveSelectedFilters(mSelectedFilterList);
    }

    private void persistSelectedFilters() {
        FilterCache.INSTANCE.saveSelectedFilters(mViewModel.getSelectedFilterList());
    }

    /**
     * Starts a new single-key map for the current type; for example, key "k" and value "v" append
     * {"k": ["v"]}.
     */
    private void addFilterValue(String filterValue) {
        Map<String, ArrayList<String>> filterMap = new HashMap<>();
        ArrayList<String> filterList = new ArrayList<>();
        filterList.add(filterValue);
        filterMap.put(mSelectedFilter, filterList);
        mViewModel.getSelectedFilterList().add(filterMap);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter, container, false);
        // init registers this fragment as the listener, so the view model's load callbacks arrive
        // here.
        mViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        mViewModel.init(mFilterOptionList, mSelectedFilterList, mIntentFrom, mSubcategoryList, this);
        mBinding.setViewModel(mViewModel);

        return mBinding.getRoot();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Swaps the icon between clear and search, then filters the options; no adapter exists
            // before the first option load.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Show clear text icon
                if (!TextUtils.isEmpty(mBinding.etSearch.getText() == null ? null : mBinding.etSearch.getText().toString())) {
                    mBinding.ivSearchIcon.setImageResource(R.drawable.ic_clear_search);
                } else {
                    mBinding.ivSearchIcon.setImageResource(R.drawable.ic_search_icon);
                }

                // on text change, filter data to display
                if (mFilterOptionAdapter != null) {
                    mFilterOptionAdapter.getFilter().filter(s.toString());
                }
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override public void onResume() {
        super.onResume();
        // Nothing to filter, including the case where the no-argument constructor was used, so the
        // dialog is dismissed.
        if (mFilterOptionList == null || mFilterOptionList.isEmpty()) {
            closeDialog();
        }
    }

    @Override
    public void onSearchQuery(@Nullable String value) {
        if (mCallback != null) {
            // A null query reaches the callback as an empty string.
            if (value == null) value = "";
            mCallback.onQueryChanged(value);
        }
    }

    @Override
    public void onClearSearch() {
        // The text is cleared only when there is some, and setText fires onTextChanged, which
        // resets the icon and the option filter.
        if (!TextUtils.isEmpty(mBinding.etSearch.getText() == null ? null : mBinding.etSearch.getText().toString())) {
            mBinding.etSearch.setText("");
            mBinding.etSearch.requestFocus();
        }
    }

    @Override
    public void onFilterTypeSelected(@Nullable FilterType filterData, int position) {
        // A null type or key becomes "", and a type missing from the option map loads an empty
        // LinkedHashMap.
        mSelectedFilter = filterData == null || filterData.getKey() == null ? "" : filterData.getKey();
        mSelectedFilterPos = position;
        Map<String, String> filterOptions = mFilterOptionList != null ? mFilterOptionList.get(filterData == null || filterData.getKey() == null ? "" : filterData.getKey()) : null;
        mViewModel.loadFilterOptions(filterOptions != null ? filterOptions : new LinkedHashMap<>(),
                filterData == null || filterData.getKey() == null ? "" : filterData.getKey(), filterData == null || filterData.getTitle() == null ? "" : filterData.getTitle());
    }

    @Override
    public void onOptionSelected(@NonNull String optionName) {
        // Appends to the first map holding the current key, or starts a new map. With [{"a":
        // ["x"]}], picking "y" under "a" gives ["x", "y"], while under "b" it appends {"b":
        // ["y"]}. Nothing checks for duplicates, so the same option picked twice is stored twice.
        if (mViewModel.getSelectedFilterList().size() > 0) {
            boolean isContains = Boolean.FALSE;
            for (Map<String, ArrayList<String>> item : mViewModel.getSelectedFilterList()) {
                if (item.containsKey(mSelectedFilter)) {
                    ArrayList<String> values = item.get(mSelectedFilter);
                    // A key mapped to a null list still counts as found, so the option is neither
                    // stored nor added as a new map.
                    if (values != null) {
                        values.add(optionName);
                    }
                    isContains = Boolean.TRUE;
                    break;
                }
            }
            if (!isContains) {
                addFilterValue(optionName);
            }
        } else {
            addFilterValue(optionName);
        }
        mFilterAdapter.notifyItemChanged(mSelectedFilterPos);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onApplyFilter() {
        // Saves first, then redraws both lists, notifies the callback and dismisses.
        persistSelectedFilters();
        if (mFilterAdapter != null) {
            mFilterAdapter.notifyDataSetChanged();
        }
        if (mFilterOptionAdapter != null) {
            mFilterOptionAdapter.notifyDataSetChanged();
        }
        if (mCallback != null) {
            mCallback.onFiltersCleared();
        }
        dismissAllowingStateLoss();
    }

    @Override public void onOptionRemoved(@NonNull String removeValue) {
        // Removal works on the list given at construction, or an empty list when that is null,
        // through FilterCache; the view model list used by onOptionSelected is not touched.
        FilterCache.INSTANCE.removeFilterValue(removeValue, mSelectedFilter, mSelectedFilterList == null ? new ArrayList<>() : mSelectedFilterList);
        mFilterAdapter.notifyItemChanged(mSelectedFilterPos);
    }

    @Override public void closeDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onFilterOptionsLoaded(@Nullable ArrayList<MstarFilterOption> optionList, @Nullable ArrayList<Map<String, ArrayList<String>>> selectedFilterList) {
        // The search box is reset first, and each load replaces the option adapter, so a query
        // from the previous type does not carry over.
        updateSearchField(mSelectedFilter);
        if (getActivity() != null) {
            mFilterOptionAdapter = new FilterOptionAdapter(optionList == null ? new ArrayList<>() : optionList, this);
            mBinding.rvFilterOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
            mBinding.rvFilterOptions.setAdapter(mFilterOptionAdapter);
        }
    }

    private void updateSearchField(String selectedFilterName) {
        if (getActivity() != null) {
            AppUtils.hideKeyboard(getActivity(), mBinding.getRoot());
        }
        // Clearing the text fires onTextChanged, which restores the search icon.
        mBinding.etSearch.setText("");
        mBinding.etSearch.clearFocus();
        mBinding.etSearch.setHint(mViewModel.getSearchHint(selectedFilterName != null ? selectedFilterName : ""));

        // Search is visible only for these four keys, compared case-insensitively; a null key
        // matches none of them and hides it.
        mBinding.searchLayout.setVisibility(
                "manufacturer_name".equalsIgnoreCase(selectedFilterName) ||
                        "brand".equalsIgnoreCase(selectedFilterName) ||
                        "category_tree.level".equalsIgnoreCase(selectedFilterName) ||
                        "categories".equalsIgnoreCase(selectedFilterName) ?
                        View.VISIBLE : View.GONE);
    }

    @Override
    public void onCancelFilter() {
        // Clears the picks first, then notifies the callback, then dismisses.
        resetState();
        if (mCallback != null) {
            mCallback.onCancelled();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Lets the host react to query changes, to apply, which calls onFiltersCleared, and to cancel.
     */
    public interface FilterCallback {

        void onQueryChanged(String query);

        void onFiltersCleared();

        void onCancelled();
    }

    @Override
    public void onActivityAction() {
        if (getActivity() != null) {
            // Runs only while attached to an activity.
            handleActivity(getActivity());
        }
    }

    @Override
    public void onFilterTypesLoaded(@Nullable List<FilterType> filterTypeList, @Nullable String selectedFilter) {
        // Keeps the key reported by the view model and hands it to the new type adapter with the
        // opening selections.
        mSelectedFilter = selectedFilter == null ? "" : selectedFilter;
        if (getActivity() != null) {
            mFilterAdapter = new FilterAdapter(requireActivity(), filterTypeList == null ? Collections.<FilterType>emptyList() : filterTypeList, this, mSelectedFilter,
                    mSelectedFilterList == null ? new ArrayList<>() : mSelectedFilterList);
            mBinding.rvFilterTypes.setLayoutManager(new LinearLayoutManager(getActivity()));
            mBinding.rvFilterTypes.setAdapter(mFilterAdapter);
        }
    }
}
