package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_health_store, written by hand: its views by id and its variables. */
public class ActivityHealthStoreBinding extends LayoutBinding {

    public ActivityHealthStoreBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
