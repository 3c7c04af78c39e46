/*
 * Drives the filter sheet. init deep-copies the earlier selections, registers the copy with
 * FilterCache, builds one filter type per option key, picks the first key and loads its values.
 * loadFilterOptions ticks each value by scanning every map in selectedFilterList. The click
 * handlers only forward to the listener.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.caldebex.valvirix.model.FilterType;
import com.caldebex.valvirix.model.MstarFilterOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import filter.FilterCache;

/**
 * The filter sheet of a product list: the kinds of filter on the left, the values of the chosen
 * kind on the right (picked ones ticked), and the choices so far as a list of {kind=[values]}.
 */
public class FilterViewModel extends ViewModel {

    public interface Listener {
        void onSearchQuery(String value);

        void onClearSearch();

        void onApplyFilter();

        void closeDialog();

        void onFilterOptionsLoaded(ArrayList<MstarFilterOption> optionList, ArrayList<Map<String, ArrayList<String>>> selectedFilterList);

        void onCancelFilter();

        void onActivityAction();

        void onFilterTypesLoaded(List<FilterType> filterTypeList, String selectedFilter);
    }

    /**
     * Fixed titles for known keys; two different keys both show as "Category". Other keys get a
     * title made from the key itself.
     */
    private static final Map<String, String> TITLES = new HashMap<>();

    static {
        TITLES.put("brand", "Brand");
        TITLES.put("manufacturer_name", "Manufacturer");
        TITLES.put("category_tree.level", "Category");
        TITLES.put("categories", "Category");
    }

    private Listener listener;
    /**
     * Each element maps a filter kind to its picked values. A kind may appear in several maps, and
     * isSelected checks all of them.
     */
    private ArrayList<Map<String, ArrayList<String>>> selectedFilterList = new ArrayList<>();

    public void init(Map<String, ? extends Map<String, String>> filterOptions, ArrayList<Map<String, ArrayList<String>>> selectedFilters,
                     String intentFrom, List<String> subcategoryList, Listener listener) {
        this.listener = listener;
        // Each map and each value list is copied, so editing these lists doesn't change the
        // caller's lists.
        this.selectedFilterList = new ArrayList<>();
        if (selectedFilters != null) {
            for (Map<String, ArrayList<String>> entry : selectedFilters) {
                Map<String, ArrayList<String>> copy = new HashMap<>();
                for (Map.Entry<String, ArrayList<String>> values : entry.entrySet()) {
                    copy.put(values.getKey(), values.getValue() == null ? null : new ArrayList<>(values.getValue()));
                }
                selectedFilterList.add(copy);
            }
        }
        // The cache gets the same list object that getSelectedFilterList returns, not another
        // copy.
        FilterCache.INSTANCE.openSheet(selectedFilterList);
        // With no options, the selections are still copied and registered, but no types load and
        // the listener hears nothing.
        if (filterOptions == null || filterOptions.isEmpty()) {
            return;
        }
        List<FilterType> types = new ArrayList<>();
        for (String key : filterOptions.keySet()) {
            types.add(new FilterType(key, titleOf(key)));
        }
        // The first key the map's iterator gives is the one opened first.
        String first = types.get(0).getKey();
        listener.onFilterTypesLoaded(types, first);
        Map<String, String> firstOptions = filterOptions.get(first);
        // A key with no option map loads as an empty list.
        loadFilterOptions(firstOptions == null ? new HashMap<>() : firstOptions, first, titleOf(first));
    }

    public ArrayList<Map<String, ArrayList<String>>> getSelectedFilterList() {
        return selectedFilterList;
    }

    /** The values of one kind of filter, name to product count, ticked where already picked. */
    public void loadFilterOptions(Map<String, String> options, String key, String title) {
        ArrayList<MstarFilterOption> optionList = new ArrayList<>();
        for (Map.Entry<String, String> option : options.entrySet()) {
            // Each entry's key is the value's name and its value is the product count, as text.
            // The value is ticked when any selected map lists it under this kind.
            optionList.add(new MstarFilterOption(option.getKey(), option.getValue(), isSelected(key, option.getKey())));
        }
        listener.onFilterOptionsLoaded(optionList, selectedFilterList);
    }

    private boolean isSelected(String key, String value) {
        for (Map<String, ArrayList<String>> entry : selectedFilterList) {
            ArrayList<String> values = entry.get(key);
            if (values != null && values.contains(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For example, "brand" gives "Search brand" and "pack_size" gives "Search pack size".
     */
    public String getSearchHint(String key) {
        return "Search " + titleOf(key).toLowerCase(Locale.ROOT);
    }

    /**
     * For a key with no fixed title, the first letter is capitalised and every underscore becomes
     * a space: "pack_size_unit" gives "Pack size unit", and "" stays "".
     */
    private static String titleOf(String key) {
        String title = TITLES.get(key);
        if (title != null) {
            return title;
        }
        return key.isEmpty() ? "" : Character.toUpperCase(key.charAt(0)) + key.substring(1).replace('_', ' ');
    }

    public void onApplyClick() {
        listener.onApplyFilter();
    }

    public void onCancelClick() {
        listener.onCancelFilter();
    }

    public void onCloseClick() {
        listener.closeDialog();
    }

    /**
     * The search icon clears the search rather than starting one.
     */
    public void onSearchIconClick() {
        listener.onClearSearch();
    }
}
