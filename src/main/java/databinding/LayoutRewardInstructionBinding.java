/*
 * Wraps one reward instruction row. The root itself is the row layout, and its title, description,
 * arrow and divider are looked up beneath it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/layout_reward_instruction, written by hand: one redeem step, its arrow and divider. */
public class LayoutRewardInstructionBinding extends LayoutBinding {
    public final LinearLayout instructionLayout;
    public final TextView instructionTitle;
    public final TextView instructionDescription;
    public final ImageView arrowIcon;
    public final View divider;

    public LayoutRewardInstructionBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The root is cast rather than looked up, so it must be a LinearLayout, or constructing
        // this binding throws ClassCastException.
        instructionLayout = (LinearLayout) root;
        instructionTitle = root.findViewById(R.id.instructionTitle);
        instructionDescription = root.findViewById(R.id.instructionDescription);
        arrowIcon = root.findViewById(R.id.arrowIcon);
        // The divider is found like any other child; whether it shows for a given row is left to
        // the caller.
        divider = root.findViewById(R.id.divider);
    }
}
