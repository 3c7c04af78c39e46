/*
 * Fills the page's lab list whenever related tests arrive, using the view model's show-more flag
 * to choose between the first two labs and the whole list, and sets the View More label to match.
 * It captures the binding, activity, product details and lab-availability layout from the details
 * bind that created it, so the remaining count comes from those details.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestProductPage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.ActivityLabTestProductPageBinding;

import com.caldebex.valvirix.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import models.ProductDetails;
import models.DiagnosticsTestItem;

final class RelatedTestsObserver extends Lambda implements Function1 {
    final ActivityLabTestProductPageBinding $binding;
    final LabTestProductPageActivity this$0;
    final ProductDetails $details;
    final LinearLayout $this_bindRelatedTests;

    RelatedTestsObserver(ActivityLabTestProductPageBinding binding, LabTestProductPageActivity activity, ProductDetails details, LinearLayout layout) {
        super(1);
        this.$binding = binding;
        this.this$0 = activity;
        this.$details = details;
        this.$this_bindRelatedTests = layout;
    }

    // Shows two labs while collapsed, the full list while expanded.
    public final void onRelatedTestsChanged(List<DiagnosticsTestItem> list) {
        // A null list does nothing; an empty list leaves items and label unchanged but still
        // issues a zero-length change notification.
        if (list != null) {
            ActivityLabTestProductPageBinding binding = $binding;
            LabTestProductPageActivity activity = this$0;
            ProductDetails details = $details;
            View layout = $this_bindRelatedTests;
            if (!list.isEmpty()) {
                TextView viewMore = binding.tvViewMore;
                String quantityString;
                if (Intrinsics.areEqual(LabTestProductPageActivity.getViewModelFor(activity).getShowMoreState().getValue(), Boolean.TRUE)) {
                    // Only when the flag is exactly TRUE are the first two items set; take returns
                    // fewer when the list is shorter.
                    LabTestProductPageActivity.getAdapter(activity).setItems(CollectionsKt.take(list, 2));
                    Integer count = details.getCount();
                    // Example: a lab count of 5 gives remaining 3, which picks the plural form and
                    // puts 3 into the label.
                    int remaining = (count != null ? count.intValue() : 0) - 2;
                    quantityString = layout.getResources().getQuantityString(R.plurals.text_show_more, remaining, Integer.valueOf(remaining));
                } else {
                    // Any other flag value, including null, shows the full list with the show-less
                    // label.
                    LabTestProductPageActivity.getAdapter(activity).setItems(list);
                    quantityString = activity.getString(R.string.show_less);
                }
                viewMore.setText(quantityString);
            }
            // The notified range covers the incoming list's size, even when only two items were
            // set.
            LabTestProductPageActivity.getAdapter(activity).notifyItemRangeChanged(0, list.size());
        }
    }

    @Override
    public Object invoke(Object list) {
        onRelatedTestsChanged((List) list);
        return Unit.INSTANCE;
    }
}
