package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/**
 * Binding of layout/activity_out_of_stock_alternate, written by hand. The screen reaches its views
 * by the short names it was written with: e the notice's title, d its description, f the content,
 * g the list's frame, h the list of out-of-stock medicines, i the no-alternatives state, l the
 * primary and k the secondary button, m the toolbar (h) with its title (f) and progress bar (g).
 */
public class ActivityOutOfStockAlternateBinding extends LayoutBinding {
    public final android.widget.TextView d;
    public final android.widget.TextView e;
    public final View f;
    public final View g;
    public final androidx.recyclerview.widget.RecyclerView h;
    public final View i;
    public final android.widget.Button k;
    public final android.widget.Button l;
    public final Toolbar m;

    public ActivityOutOfStockAlternateBinding(DataBindingComponent component, View root) {
        super(component, root);
        d = root.findViewById(R.id.out_of_stock_description);
        e = root.findViewById(R.id.out_of_stock_title);
        f = root.findViewById(R.id.out_of_stock_content);
        g = root.findViewById(R.id.out_of_stock_list_layout);
        h = root.findViewById(R.id.out_of_stock_alternate_list);
        i = root.findViewById(R.id.out_of_stock_empty_layout);
        k = root.findViewById(R.id.out_of_stock_secondary);
        l = root.findViewById(R.id.out_of_stock_primary);
        m = new Toolbar(root);
    }

    /** The toolbar's part of the layout. */
    public static final class Toolbar {
        public final android.widget.TextView f;
        public final android.widget.ProgressBar g;
        public final androidx.appcompat.widget.Toolbar h;

        Toolbar(View root) {
            f = root.findViewById(R.id.out_of_stock_toolbar_title);
            g = root.findViewById(R.id.out_of_stock_progress);
            h = root.findViewById(R.id.out_of_stock_toolbar);
        }
    }
}
