package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.font.LatoTextView;

/** Binding of a test page's description section (in layout/activity_lab_test_product_page), written by hand. */
public class DescriptionBinding extends LayoutBinding {
    public final LatoTextView tvDescriptionContent;

    public DescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvDescriptionContent = root.findViewById(R.id.tv_description_content);
    }
}
