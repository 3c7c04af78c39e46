/*
 * Builds one ticked CheckBox per applied filter into the binding's filterList and tracks in
 * selected which stay ticked. Apply hands the listener a copy of selected, and Close only tells
 * it. setAppliedFilters must come before init, which reads the applied set once, and init must
 * come before the click methods, which use the listener it stores.
 */
package lg;

import android.app.Application;
import android.content.Context;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.LinkedHashSet;
import java.util.Set;

import hg.ConsultFilter;
import unnamed.ConsultFilterBinding;

/** The doctor filter sheet: one box per filter applied so far; the ones left ticked are applied. */
public class PremiumDoctorFilterViewModel extends AndroidViewModel {

    /** What the sheet does for its view model. */
    public interface Listener {
        void onFiltersSelected(Set<ConsultFilter> appliedFilters);

        void onClose();
    }

    private Set<ConsultFilter> appliedFilters = new LinkedHashSet<>();
    private final Set<ConsultFilter> selected = new LinkedHashSet<>();
    private Listener listener;

    public PremiumDoctorFilterViewModel(@NonNull Application application) {
        super(application);
    }

    public void setAppliedFilters(Set<ConsultFilter> appliedFilters) {
        // A null set becomes empty, so init then adds no boxes.
        this.appliedFilters = appliedFilters != null ? appliedFilters : new LinkedHashSet<>();
    }

    public void init(Context context, ConsultFilterBinding binding, Listener listener) {
        this.listener = listener;
        // Every box starts ticked, so the selection starts as the whole applied set, in its order.
        selected.addAll(appliedFilters);
        for (ConsultFilter filter : appliedFilters) {
            // Without a context the boxes are made from the application.
            CheckBox box = new CheckBox(context != null ? context : getApplication());
            box.setText(filter.getName());
            box.setChecked(true);
            // The listener is attached after setChecked(true), so the first tick reports nothing.
            box.setOnCheckedChangeListener((view, checked) -> {
                if (checked) {
                    selected.add(filter);
                } else {
                    selected.remove(filter);
                }
            });
            binding.filterList.addView(box);
        }
    }

    public void onApplyClick() {
        // A copy, so ticks after Apply do not change the set the listener got.
        listener.onFiltersSelected(new LinkedHashSet<>(selected));
    }

    public void onCloseClick() {
        listener.onClose();
    }
}
