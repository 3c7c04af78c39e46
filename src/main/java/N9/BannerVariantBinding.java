package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/banner_variant, written by hand: its views by id and its variables. */
public class BannerVariantBinding extends LayoutBinding {
    public final android.widget.TextView bannerTextView;

    public BannerVariantBinding(DataBindingComponent component, View root) {
        super(component, root);
        bannerTextView = root.findViewById(com.caldebex.valvirix.R.id.banner_text_view);
    }
}
