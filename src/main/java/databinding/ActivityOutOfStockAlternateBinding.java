/*
 * Binds the out-of-stock screen: a description and title, the content, a list layout with the
 * alternates list, an empty layout, primary and secondary buttons, and a nested group for the
 * toolbar, its title and its progress bar. All lookups run once in the constructor. No view model
 * or listener is involved.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/**
 * Binding of layout/activity_out_of_stock_alternate, written by hand. Each field is named after its
 * view's id; toolbarLayout holds the toolbar with its title and progress bar.
 */
public class ActivityOutOfStockAlternateBinding extends LayoutBinding {
    public final android.widget.TextView outOfStockDescription;
    public final android.widget.TextView outOfStockTitle;
    public final View outOfStockContent;
    public final View outOfStockListLayout;
    public final androidx.recyclerview.widget.RecyclerView outOfStockAlternateList;
    public final View outOfStockEmptyLayout;
    public final android.widget.Button outOfStockSecondary;
    public final android.widget.Button outOfStockPrimary;
    /**
     * The type here is the nested Toolbar class, which shadows the appcompat Toolbar inside this
     * file; for that reason the nested class names the widget by its full package.
     */
    public final Toolbar toolbarLayout;

    public ActivityOutOfStockAlternateBinding(DataBindingComponent component, View root) {
        super(component, root);
        outOfStockDescription = root.findViewById(R.id.out_of_stock_description);
        outOfStockTitle = root.findViewById(R.id.out_of_stock_title);
        outOfStockContent = root.findViewById(R.id.out_of_stock_content);
        outOfStockListLayout = root.findViewById(R.id.out_of_stock_list_layout);
        outOfStockAlternateList = root.findViewById(R.id.out_of_stock_alternate_list);
        outOfStockEmptyLayout = root.findViewById(R.id.out_of_stock_empty_layout);
        outOfStockSecondary = root.findViewById(R.id.out_of_stock_secondary);
        outOfStockPrimary = root.findViewById(R.id.out_of_stock_primary);
        // The nested group searches the whole root, the same as the other fields.
        toolbarLayout = new Toolbar(root);
    }

    /** The toolbar's part of the layout. */
    public static final class Toolbar {
        public final android.widget.TextView outOfStockToolbarTitle;
        public final android.widget.ProgressBar outOfStockProgress;
        public final androidx.appcompat.widget.Toolbar outOfStockToolbar;

        /**
         * Package-private, so only code in this package creates it.
         */
        Toolbar(View root) {
            outOfStockToolbarTitle = root.findViewById(R.id.out_of_stock_toolbar_title);
            outOfStockProgress = root.findViewById(R.id.out_of_stock_progress);
            outOfStockToolbar = root.findViewById(R.id.out_of_stock_toolbar);
        }
    }
}
