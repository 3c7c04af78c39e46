/*
 * Holds the subscription pop-up's message text and three buttons, found by id once at
 * construction. Nothing here sets text or listeners, so the caller fills messageText and wires
 * closeButton, positiveButton and negativeButton.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/subscription_add_popup, written by hand: its message and buttons. */
public class SubscriptionPopUpBinding extends LayoutBinding {
    public final android.widget.TextView messageText;
    public final android.widget.Button closeButton;
    public final android.widget.Button positiveButton;
    public final android.widget.Button negativeButton;

    public SubscriptionPopUpBinding(DataBindingComponent component, View root) {
        super(component, root);
        messageText = root.findViewById(com.caldebex.valvirix.R.id.message_text);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
        positiveButton = root.findViewById(com.caldebex.valvirix.R.id.positive_button);
        negativeButton = root.findViewById(com.caldebex.valvirix.R.id.negative_button);
    }
}
