/*
 * Finds the payment screen's toolbar, web view, placeholder and form views by id, and keeps a view
 * model that setViewModel only stores. Nothing here is wired, so every listener and visibility
 * change comes from outside this class.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_jiopayment, written by hand: its views by id and its variables. */
public class JioPaymentBinding extends LayoutBinding {
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.webkit.WebView webView;
    public final android.view.View placeholderView;
    public final android.view.View formView;
    private viewmodel.JioPaymentViewModel viewModel;

    public JioPaymentBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(com.caldebex.valvirix.R.id.toolbar);
        webView = root.findViewById(com.caldebex.valvirix.R.id.web_view);
        placeholderView = root.findViewById(com.caldebex.valvirix.R.id.placeholder_view);
        formView = root.findViewById(com.caldebex.valvirix.R.id.form_view);
    }

    /**
     * Storing is the whole effect: no view changes, and a null passed here is what getViewModel
     * returns afterwards.
     */
    public void setViewModel(viewmodel.JioPaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public viewmodel.JioPaymentViewModel getViewModel() {
        return viewModel;
    }
}
