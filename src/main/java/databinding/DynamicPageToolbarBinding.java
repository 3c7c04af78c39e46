/*
 * Resolves a dynamic page's toolbar, back button, logo, title and progress bar from the root once
 * at construction and keeps them as final fields. No text, visibility or listener is set here;
 * callers update the views directly.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dynamic_page_toolbar, written by hand: a dynamic page's toolbar views. */
public class DynamicPageToolbarBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final Button backButton;
    public final ImageView brandLogo;
    public final TextView pageTitle;
    public final ProgressBar progressBar;

    /**
     * The fields are final, so a binding stays tied to the views of one inflated root; a new
     * inflation needs a new binding.
     */
    public DynamicPageToolbarBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        backButton = root.findViewById(R.id.back_button);
        brandLogo = root.findViewById(R.id.brand_logo);
        pageTitle = root.findViewById(R.id.page_title);
        progressBar = root.findViewById(R.id.progress_bar);
    }
}
