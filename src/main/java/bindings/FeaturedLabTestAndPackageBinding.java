/*
 * Looks up the featured-lab dialog's title, close button, search box and grid by id once, after
 * the base class has taken the component and root. It holds no view model and sets no text,
 * listener or adapter, so the dialog code does all the wiring through these final fields.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

/**
 * Binding of layout fragment_featured_lab_test_and_package: the featured-lab dialog's title,
 * close button, search box and lab grid.
 */
public class FeaturedLabTestAndPackageBinding extends LayoutBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final View closeButton;
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final RecyclerView recyclerView;

    public FeaturedLabTestAndPackageBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleView = root.findViewById(R.id.titleView);
        closeButton = root.findViewById(R.id.closeButton);
        searchEditText = root.findViewById(R.id.searchEditText);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
