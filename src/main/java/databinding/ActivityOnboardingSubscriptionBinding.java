/*
 * Looks up two views, a text view and a banner RecyclerView, under the given root and keeps them
 * in final fields; there is no view model and no listener here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_onboarding_subscription, written by hand: its views by id and its variables. */
public class ActivityOnboardingSubscriptionBinding extends LayoutBinding {
    public final android.widget.TextView transitionTarget;
    /**
     * Gets no layout manager or adapter here; the caller supplies both.
     */
    public final androidx.recyclerview.widget.RecyclerView bannerRecyclerView;

    public ActivityOnboardingSubscriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        transitionTarget = root.findViewById(com.caldebex.valvirix.R.id.transition_target);
        bannerRecyclerView = root.findViewById(com.caldebex.valvirix.R.id.banner_recycler_view);
    }
}
