package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/adapter_mstar_review_page_item_row, written by hand: its views by id and its variables. */
public class AdapterMstarReviewPageItemRowBinding extends LayoutBinding {

    public AdapterMstarReviewPageItemRowBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
