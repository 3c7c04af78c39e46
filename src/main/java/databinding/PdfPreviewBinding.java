/*
 * Holds the views of the PDF preview dialog: tabs, a pager, a progress bar, and cancel and save
 * buttons. Each is found once by id in the constructor and kept in a final field. The class sets
 * no content and attaches no listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_pdf_preview, written by hand: its views by id and its variables. */
public class PdfPreviewBinding extends LayoutBinding {
    public final com.google.android.material.tabs.TabLayout pdfPreviewTabs;
    public final androidx.viewpager2.widget.ViewPager2 pdfPreviewPager;
    public final android.widget.ProgressBar pdfPreviewProgress;
    public final android.widget.Button pdfPreviewCancel;
    public final android.widget.Button pdfPreviewSave;

    /**
     * Lookups search the given root. An id that isn't there leaves its field null.
     */
    public PdfPreviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        pdfPreviewTabs = root.findViewById(com.caldebex.valvirix.R.id.pdf_preview_tabs);
        pdfPreviewPager = root.findViewById(com.caldebex.valvirix.R.id.pdf_preview_pager);
        pdfPreviewProgress = root.findViewById(com.caldebex.valvirix.R.id.pdf_preview_progress);
        pdfPreviewCancel = root.findViewById(com.caldebex.valvirix.R.id.pdf_preview_cancel);
        pdfPreviewSave = root.findViewById(com.caldebex.valvirix.R.id.pdf_preview_save);
    }
}
