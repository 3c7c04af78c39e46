/*
 * Resolves the notifications screen's views from one root, with the toolbar grouped in a
 * TitledToolbar holder. It holds two values that the caller sets: the view model and the item
 * listener. Neither setter touches a view, so using the listener and switching between the list
 * and the empty view happen outside this class.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import adapter.NotificationAdapter;
import viewmodel.NotificationViewModel;

/**
 * Binding of layout activity_my_notifications: the toolbar (with its title and progress), the
 * list of notifications and the empty view.
 */
public class MyNotificationsBinding extends LayoutBinding {

    @NonNull
    public final TitledToolbar toolbarLayout;
    @NonNull
    public final View notificationLayout;
    @NonNull
    public final RecyclerView notificationList;
    @NonNull
    public final View emptyView;
    @Nullable
    private NotificationViewModel viewModel;
    @Nullable
    private NotificationAdapter.NotificationItemListener listener;

    public MyNotificationsBinding(DataBindingComponent component, View root) {
        super(component, root);
        // TitledToolbar is built from the same root as every other lookup here.
        toolbarLayout = new TitledToolbar(root);
        notificationLayout = root.findViewById(R.id.notificationLayout);
        notificationList = root.findViewById(R.id.notificationList);
        emptyView = root.findViewById(R.id.emptyView);
    }

    public void setViewModel(@Nullable NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public NotificationViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Stores the listener only. The value is returned unchanged by getListener, and null is
     * allowed.
     */
    public void setListener(@Nullable NotificationAdapter.NotificationItemListener listener) {
        this.listener = listener;
    }

    @Nullable
    public NotificationAdapter.NotificationItemListener getListener() {
        return listener;
    }
}
