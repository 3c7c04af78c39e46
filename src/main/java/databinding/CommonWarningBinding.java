/*
 * Binds the shared warning dialog: a title, a description, a list for out-of-stock items and two
 * buttons. setViewModel routes the positive and negative taps to the model's onPositive and
 * onNegative.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.CommonWarningViewModel;

/** Binding of layout/dialog_m2_updated_warning, written by hand: title, description or products, and two buttons. */
public class CommonWarningBinding extends LayoutBinding {
    public final TextView title;
    public final TextView description;
    public final RecyclerView outOfStockList;
    public final Button positiveButton;
    public final Button negativeButton;
    private CommonWarningViewModel viewModel;

    public CommonWarningBinding(DataBindingComponent component, View root) {
        super(component, root);
        title = root.findViewById(R.id.title);
        description = root.findViewById(R.id.description);
        outOfStockList = root.findViewById(R.id.outOfStockList);
        positiveButton = root.findViewById(R.id.positiveButton);
        negativeButton = root.findViewById(R.id.negativeButton);
    }

    /**
     * Only the buttons are wired. Title, description and list contents are not set from the model
     * here, and each call rebinds both buttons to the model passed in.
     */
    public void setViewModel(CommonWarningViewModel viewModel) {
        this.viewModel = viewModel;
        positiveButton.setOnClickListener(v -> viewModel.onPositive());
        negativeButton.setOnClickListener(v -> viewModel.onNegative());
    }

    public CommonWarningViewModel getViewModel() {
        return viewModel;
    }
}
