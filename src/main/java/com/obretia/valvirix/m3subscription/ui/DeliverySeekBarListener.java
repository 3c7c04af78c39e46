/*
 * Updates the activity's savings text whenever the delivery seek bar moves, using the progress as
 * an index into the delivery list that SubscriptionHomeActivity.showDeliveryOptions hands over.
 * Progress 0, 1 and 2 show the formatted savings of entries 0, 1 and 2, and any other progress
 * clears the text. The activity's binding is read through its static getBinding accessor on every
 * change, and the two touch callbacks do nothing beyond checking their argument.
 */
package com.obretia.valvirix.m3subscription.ui;

import base.FontUtils;

import android.widget.SeekBar;
import android.widget.TextView;

import com.obretia.valvirix.base.model.SubscriptionDeliver;

import java.util.List;

import bindings.ActivitySubscriptionBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DeliverySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Held by reference from the list passed to showDeliveryOptions; a seek bar step selects the
     * entry at that position in this list, not an entry by its delivery count.
     */
    final List<SubscriptionDeliver> deliveries;
    final SubscriptionHomeActivity activity;

    /**
     * The cast only widens the generic type for storage; elements are only read, never added.
     */
    DeliverySeekBarListener(List<? extends SubscriptionDeliver> deliveries, SubscriptionHomeActivity activity) {
        this.deliveries = (List<SubscriptionDeliver>) deliveries;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // An empty list makes every progress change a no-op, so the savings text keeps whatever
        // showDeliveryOptions or an earlier change wrote.
        if (!this.deliveries.isEmpty()) {
            ActivitySubscriptionBinding defaultBinding = null;
            String missingAmount = null;
            // fromUser is ignored, so programmatic setProgress calls update the text too once this
            // listener is attached. Example: progress 1 with two entries shows entry 1's savings,
            // while with a single entry the size check fails and the text becomes empty.
            if (progress != 0) {
                String savings = "";
                if (progress != 1) {
                    if (progress != 2) {
                        ActivitySubscriptionBinding binding = SubscriptionHomeActivity.getBinding(this.activity);
                        // The activity assigns binding in onCreate; if it is still null, Kotlin's
                        // helper throws UninitializedPropertyAccessException and no text is set.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            defaultBinding = binding;
                        }
                        // Any progress other than 0, 1 or 2 clears the text.
                        defaultBinding.savingsText.setText("");
                    } else {
                        ActivitySubscriptionBinding binding = SubscriptionHomeActivity.getBinding(this.activity);
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding = null;
                        }
                        TextView savingsView = binding.savingsText;
                        if (this.deliveries.size() > 2) {
                            SubscriptionDeliver deliver = this.deliveries.get(2);
                            // A null entry passes null to formatAmount, because missingAmount is
                            // never assigned.
                            savings = FontUtils.formatAmount(deliver != null ? deliver.getSavingsAmount() : missingAmount);
                        }
                        savingsView.setText(savings);
                    }
                } else {
                    ActivitySubscriptionBinding binding = SubscriptionHomeActivity.getBinding(this.activity);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    TextView savingsView = binding.savingsText;
                    if (this.deliveries.size() > 1) {
                        SubscriptionDeliver deliver = this.deliveries.get(1);
                        savings = FontUtils.formatAmount(deliver != null ? deliver.getSavingsAmount() : missingAmount);
                    }
                    savingsView.setText(savings);
                }
            } else {
                ActivitySubscriptionBinding binding = SubscriptionHomeActivity.getBinding(this.activity);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                TextView savingsView = binding.savingsText;
                // get(0) cannot go out of range here because the list was checked as non-empty
                // above.
                SubscriptionDeliver deliver = this.deliveries.get(0);
                savingsView.setText(FontUtils.formatAmount(deliver != null ? deliver.getSavingsAmount() : missingAmount));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only validates the argument; all updates come from onProgressChanged.
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
