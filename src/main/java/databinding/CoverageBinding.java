/*
 * Finds the two text views of a test page's preparation section by their snake_case ids under the
 * given root. Nothing here sets their text, and an id absent from that root leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of a test page's preparation section (in layout/activity_lab_test_product_page), written by hand. */
public class CoverageBinding extends LayoutBinding {
    public final TextView tvCovidBody;
    public final TextView tvTestIncluded;

    public CoverageBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvCovidBody = root.findViewById(R.id.tv_covid_body);
        tvTestIncluded = root.findViewById(R.id.tv_test_included);
    }
}
