package N9;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/item_pdf_image_view, written by hand: its views by id and its variables. */
public class ItemPdfImageViewBinding extends LayoutBinding {
    public final android.widget.ImageView pageImage;

    public ItemPdfImageViewBinding(DataBindingComponent component, View root) {
        super(component, root);
        pageImage = root.findViewById(com.caldebex.valvirix.R.id.pdf_page_image);
    }
}
