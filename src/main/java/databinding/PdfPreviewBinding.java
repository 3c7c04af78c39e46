package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_pdf_preview, written by hand: its views by id and its variables. */
public class PdfPreviewBinding extends LayoutBinding {
    public final com.google.android.material.tabs.TabLayout i;
    public final androidx.viewpager2.widget.ViewPager2 e;
    public final android.widget.ProgressBar h;
    public final android.widget.Button f;
    public final android.widget.Button g;

    public PdfPreviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        i = root.findViewById(com.caldebex.valvirix.R.id.pdf_preview_tabs);
        e = root.findViewById(com.caldebex.valvirix.R.id.pdf_preview_pager);
        h = root.findViewById(com.caldebex.valvirix.R.id.pdf_preview_progress);
        f = root.findViewById(com.caldebex.valvirix.R.id.pdf_preview_cancel);
        g = root.findViewById(com.caldebex.valvirix.R.id.pdf_preview_save);
    }
}
