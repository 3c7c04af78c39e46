/*
 * Shows received notifications with title, message and date. Only rows with a non-empty action
 * link respond to taps: they parse the link into a Uri and hand it to
 * NotificationItemListener.openUri. Rows without a link have their click listener cleared.
 */
package adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.CustomPushNotificationResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of received notifications: title, message and date. A row with an action link opens it
 * through the listener.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {

    /** Opens a notification's action link. */
    public interface NotificationItemListener {
        void openUri(Uri actionUri);
    }

    private final NotificationItemListener listener;
    private final List<CustomPushNotificationResponse> notifications;

    public NotificationAdapter(NotificationItemListener listener, List<CustomPushNotificationResponse> notifications) {
        this.listener = listener;
        // A null list is replaced by an empty one, so getItemCount and binding never see null.
        this.notifications = notifications != null ? notifications : new ArrayList<>();
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
        CustomPushNotificationResponse notification = notifications.get(position);
        holder.title.setText(notification.getNotificationTitle());
        holder.message.setText(notification.getNotificationMessage());
        holder.date.setText(notification.getDate());
        String actionLink = notification.getActionLink();
        // Null or empty links set a null listener, which also clears one left on a recycled row;
        // otherwise the tap opens Uri.parse(actionLink).
        holder.itemView.setOnClickListener(TextUtils.isEmpty(actionLink) ? null : v -> listener.openUri(Uri.parse(actionLink)));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    static final class NotificationHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView message;
        final TextView date;

        NotificationHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.notificationTitle);
            message = itemView.findViewById(R.id.notificationMessage);
            date = itemView.findViewById(R.id.notificationDate);
        }
    }
}
