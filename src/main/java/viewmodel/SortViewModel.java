/*
 * Backs the sort sheet. initialize stores the options and listener and shows the list at once.
 * selectOption marks one option as selected in the stored list and reports it; it assumes
 * initialize has already set the listener. Close and cancel are forwarded only when a listener is
 * set.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.obretia.valvirix.base.model.SortOptionLabel;

import java.util.List;

/** The sort sheet: shows the options and hands on the one picked, marked as the selected one. */
public class SortViewModel extends ViewModel {

    public interface SortViewModelListener {
        void onCancelClicked();

        void onOptionSelected(SortOptionLabel sortOption);

        void onCloseClicked();

        void showSortOptions(List<SortOptionLabel> optionList);
    }

    private List<SortOptionLabel> options;
    private SortViewModelListener listener;
    /**
     * Only stored by initialize and read back through isFromSearch.
     */
    private boolean fromSearch;

    public void initialize(List<SortOptionLabel> options, SortViewModelListener listener, boolean fromSearch) {
        this.options = options;
        this.listener = listener;
        this.fromSearch = fromSearch;
        listener.showSortOptions(options);
    }

    public boolean isFromSearch() {
        return fromSearch;
    }

    /**
     * Options are compared by reference, so only that exact instance from the list gets marked. An
     * option that is not in the list clears every mark and is still passed on to the listener.
     */
    public void selectOption(SortOptionLabel option) {
        if (options != null) {
            for (SortOptionLabel each : options) {
                each.setSelected(each == option);
            }
        }
        listener.onOptionSelected(option);
    }

    public void onClose() {
        if (listener != null) {
            listener.onCloseClicked();
        }
    }

    public void onCancel() {
        if (listener != null) {
            listener.onCancelClicked();
        }
    }
}
