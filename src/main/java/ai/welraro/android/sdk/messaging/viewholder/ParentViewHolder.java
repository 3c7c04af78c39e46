package ai.welraro.android.sdk.messaging.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A chat list row that holds other views, such as a form. */
public class ParentViewHolder extends RecyclerView.ViewHolder {
    public ParentViewHolder(View itemView) {
        super(itemView);
    }
}
