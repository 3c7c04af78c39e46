package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.caldebex.valvirix.R;

import java.util.Collections;
import java.util.List;

/**
 * The program's binding mapper, which DataBindingUtil asks for the binding of an inflated layout
 * (a build's data-binding step would generate it). Each hand-written binding class registers its
 * layout in the table below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /** Makes the binding of one layout's root view. */
    public interface Binder {
        ViewDataBinding bind(DataBindingComponent component, View root);
    }

    private static final SparseArray<Binder> BINDERS = new SparseArray<>();

    static {
        BINDERS.put(R.layout.activity_start, (component, root) -> databinding.ActivityStartBinding.bind(root, component));
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Binder binder = BINDERS.get(layoutId);
        return binder != null ? binder.bind(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views != null && views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
