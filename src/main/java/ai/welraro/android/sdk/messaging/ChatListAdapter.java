package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.api.model.BaseMessage;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The chat's messages: the user's on the right with their sending state, the business's left. */
class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.Holder> {
    private final List<BaseMessage> chats;

    ChatListAdapter(List<BaseMessage> chats) {
        this.chats = chats;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.welraro_item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Chat chat = (Chat) chats.get(position);
        ChatModel model = chat.getChatModel();
        String text = chat.getDisplayText();
        holder.message.setText(text != null ? text : model.getBody());
        ((LinearLayout) holder.itemView).setGravity(model.fromUser() ? Gravity.END : Gravity.START);
        if (model.fromUser() && model.getMessageStatus() == ChatModel.MessageStatus.FAILED) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(R.string.welraro_message_failed);
        } else if (model.fromUser() && model.getMessageStatus() == ChatModel.MessageStatus.SENDING) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(R.string.welraro_message_sending);
        } else {
            holder.status.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView message;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.chat_message_text);
            status = itemView.findViewById(R.id.chat_message_status);
        }
    }
}
