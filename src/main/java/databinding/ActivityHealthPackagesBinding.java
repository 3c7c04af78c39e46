package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_health_packages, written by hand: its views by id. */
public class ActivityHealthPackagesBinding extends LayoutBinding {
    public final Toolbar v;
    public final TextView u;
    public final View n;
    public final View d;
    public final View f;
    public final View e;
    public final ProgressBar q;
    public final TextView z;
    public final View j;
    public final View y;
    public final View g;
    public final View m;
    public final RecyclerView r;
    public final View l;
    public final TextView t;
    public final View k;
    public final TextView x;
    public final RecyclerView s;

    public ActivityHealthPackagesBinding(DataBindingComponent component, View root) {
        super(component, root);
        v = root.findViewById(R.id.packages_toolbar);
        u = root.findViewById(R.id.packages_title);
        n = root.findViewById(R.id.packages_root);
        d = root.findViewById(R.id.packages_content);
        f = root.findViewById(R.id.packages_network_error_view);
        e = root.findViewById(R.id.packages_api_error_view);
        q = root.findViewById(R.id.packages_progress_bar);
        z = root.findViewById(R.id.packages_location);
        j = root.findViewById(R.id.packages_search);
        y = root.findViewById(R.id.packages_filter);
        g = root.findViewById(R.id.packages_filter_dot);
        m = root.findViewById(R.id.packages_sections_layout);
        r = root.findViewById(R.id.packages_sections);
        l = root.findViewById(R.id.packages_header);
        t = root.findViewById(R.id.packages_header_text);
        k = root.findViewById(R.id.packages_empty_layout);
        x = root.findViewById(R.id.packages_empty_text);
        s = root.findViewById(R.id.packages_list);
    }
}
