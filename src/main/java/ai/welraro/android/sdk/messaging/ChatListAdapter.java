package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.api.model.BaseMessage;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.details.FullScreenImageLayout;
import ai.welraro.android.sdk.form.FormLayout;
import ai.welraro.android.sdk.messaging.viewholder.ParentViewHolder;
import ai.welraro.android.sdk.widget.UserFeedbackView;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The chat's messages: the user's on the right with their sending state, the business's left;
 * a form the business sends is shown as a form to fill in; an agent's message takes a thumbs up or
 * down and a comment.
 */
class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.Holder> {
    private static final int ROW_TEXT = 0;
    private static final int ROW_FORM = 1;
    private final List<BaseMessage> chats;
    private final ChatActivity activity;
    /** Each form's entered and picked values by its message's row, so a form built again (the chat resumed) keeps them. */
    private final LongSparseArray<ArrayMap<String, String>> formValues = new LongSparseArray<>();

    ChatListAdapter(List<BaseMessage> chats, ChatActivity activity) {
        this.chats = chats;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        ChatModel model = chats.get(position).getChatModel();
        return !model.fromUser() && model.getType() == ChatModel.ChatType.FORM ? ROW_FORM : ROW_TEXT;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(
                viewType == ROW_FORM ? R.layout.welraro_item_form_row : R.layout.welraro_item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Chat chat = (Chat) chats.get(position);
        ChatModel model = chat.getChatModel();
        if (getItemViewType(position) == ROW_FORM) {
            ViewGroup container = (ViewGroup) holder.itemView;
            container.removeAllViews();
            FormLayout form = (FormLayout) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.welraro_item_form, container, false);
            form.setMessagingView(activity);
            form.setChatModel(model);
            form.setParentViewHolder(holder);
            form.setOnSendListener(activity);
            ArrayMap<String, String> values = formValues.get(model.getRowId());
            if (values == null) {
                values = new ArrayMap<>();
                formValues.put(model.getRowId(), values);
            }
            form.setSearchResult(values);
            container.addView(form);
            form.setFormUI(model);
            return;
        }
        String text = chat.getDisplayText();
        holder.message.setText(text != null ? text : model.getBody());
        // A picture message (the user's subtype 4, the business's 5) shows its picture, loaded
        // from its link, under its caption; a card has no row view of its own, and shows its text.
        List<String> picture = chat.getChatSubType() == 4 || chat.getChatSubType() == 5
                ? SmartActionsHelper.getImageData(model.getBody()) : null;
        holder.picture.setVisibility(picture != null ? View.VISIBLE : View.GONE);
        if (picture != null) {
            holder.picture.loadImage(picture.get(1));
        }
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
        // An agent's message that the server keeps (it has the server's id) takes the user's feedback.
        boolean feedback = !model.fromUser() && model.getId() > 0;
        holder.feedback.setVisibility(feedback ? View.VISIBLE : View.GONE);
        if (feedback) {
            holder.feedback.setChatModel(model);
        }
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    static class Holder extends ParentViewHolder {
        final TextView message;
        final TextView status;
        final UserFeedbackView feedback;
        final FullScreenImageLayout picture;

        Holder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.chat_message_text);
            status = itemView.findViewById(R.id.chat_message_status);
            feedback = itemView.findViewById(R.id.chat_message_feedback);
            picture = itemView.findViewById(R.id.chat_message_image);
        }
    }
}
