package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/category_activity_toolbar, written by hand: its views by id and its variables. */
public class CategoryActivityToolbarBinding extends LayoutBinding {

    public CategoryActivityToolbarBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
