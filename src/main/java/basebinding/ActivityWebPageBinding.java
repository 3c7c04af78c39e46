/*
 * Looks up the web page screen's four views once, in the constructor, from the inflated root,
 * after handing the component and root to LayoutBinding; the screen then reads these final fields
 * directly.
 */
package basebinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_web_page, written by hand: its views by id and its variables. */
public class ActivityWebPageBinding extends LayoutBinding {
    public final android.widget.LinearLayout rootLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.webkit.WebView webview;

    /**
     * Each lookup searches the root's view tree by id; an id absent from the layout leaves its
     * field null.
     */
    public ActivityWebPageBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(com.caldebex.valvirix.R.id.root_layout);
        collapsingToolbar = root.findViewById(com.caldebex.valvirix.R.id.collapsing_toolbar);
        toolbar = root.findViewById(com.caldebex.valvirix.R.id.toolbar);
        webview = root.findViewById(com.caldebex.valvirix.R.id.web_view);
    }
}
