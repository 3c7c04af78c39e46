/*
 * Looks up the chat screen's views by id once, in the constructor, and exposes them as public
 * fields for the screen to show, hide and fill. setViewModel wires the send, menu, action,
 * attachment, camera, gallery, document, date and rating controls to the ChatViewModel. It also
 * swaps the send and attachment icons as text is typed. Listeners are attached only through
 * setViewModel, so the controls do nothing until it is called with a view model.
 */
package consultbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import consultviewmodel.ChatViewModel;

/**
 * Binding of layout/activity_chat_v2, written by hand: its views by id; the view model takes the
 * taps on send, the menu, the action bar, the attachment choices, the date and the rating.
 */
public class ActivityChatV2Binding extends LayoutBinding {
    public final ViewGroup lytHeader;
    public final ImageView imgDoctor;
    public final TextView txtDoctorName;
    public final View imgMenu;
    public final RecyclerView rvMessages;
    public final View lytBottom;
    public final TextView txtAction;
    public final ViewGroup lytOptions;
    public final RadioButton rbYes;
    public final RadioButton rbNo;
    public final ViewGroup lytConsultationMode;
    public final RecyclerView rvConsultationMode;
    public final ViewGroup lytProblemCategory;
    public final TextView txtProblemCategory;
    public final ViewGroup lytMultiChoice;
    public final RecyclerView rvMultiChoice;
    public final ViewGroup lytDate;
    public final ViewGroup lytAttachment;
    public final ViewGroup lytRating;
    public final RatingBar ratingChat;
    public final ViewGroup lytWriteMessage;
    public final ImageView imgAttachment;
    public final EditText edtMessage;
    public final View imgSend;
    public final View lytChatCompleted;
    private ChatViewModel viewModel;

    /**
     * Each id must exist in the layout given as root; findViewById returns null for a missing one,
     * and that field then stays null.
     */
    public ActivityChatV2Binding(DataBindingComponent component, View root) {
        super(component, root);
        lytHeader = root.findViewById(R.id.lytHeader);
        imgDoctor = root.findViewById(R.id.imgDoctor);
        txtDoctorName = root.findViewById(R.id.txtDoctorName);
        imgMenu = root.findViewById(R.id.imgMenu);
        rvMessages = root.findViewById(R.id.rvMessages);
        lytBottom = root.findViewById(R.id.lytBottom);
        txtAction = root.findViewById(R.id.txtAction);
        lytOptions = root.findViewById(R.id.lytOptions);
        rbYes = root.findViewById(R.id.rbYes);
        rbNo = root.findViewById(R.id.rbNo);
        lytConsultationMode = root.findViewById(R.id.lytConsultationMode);
        rvConsultationMode = root.findViewById(R.id.rvConsultationMode);
        lytProblemCategory = root.findViewById(R.id.lytProblemCategory);
        txtProblemCategory = root.findViewById(R.id.txtProblemCategory);
        lytMultiChoice = root.findViewById(R.id.lytMultiChoice);
        rvMultiChoice = root.findViewById(R.id.rvMultiChoice);
        lytDate = root.findViewById(R.id.lytDate);
        lytAttachment = root.findViewById(R.id.lytAttachment);
        lytRating = root.findViewById(R.id.lytRating);
        ratingChat = root.findViewById(R.id.ratingChat);
        lytWriteMessage = root.findViewById(R.id.lytWriteMessage);
        imgAttachment = root.findViewById(R.id.imgAttachment);
        edtMessage = root.findViewById(R.id.edtMessage);
        imgSend = root.findViewById(R.id.imgSend);
        lytChatCompleted = root.findViewById(R.id.lytChatCompleted);
    }

    public void setViewModel(ChatViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            // A null view model is stored but wires nothing. Listeners from an earlier call stay
            // attached and keep calling that earlier view model.
            return;
        }
        // setOnClickListener replaces any earlier listener, so calling setViewModel again moves
        // these taps to the new view model.
        imgSend.setOnClickListener(v -> viewModel.onSendClick());
        imgMenu.setOnClickListener(v -> viewModel.onMenuClick());
        txtAction.setOnClickListener(v -> viewModel.onActionClick());
        imgAttachment.setOnClickListener(v -> viewModel.onAttachmentToggle());
        // What is typed is sent; an empty bar offers an attachment instead.
        edtMessage.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The icons change only on an edit, so before the first keystroke they keep the
                // layout's visibility. Typing "a" shows send and hides the attachment icon, and
                // deleting it reverses that. Each setViewModel call adds one more watcher, unlike
                // the click listeners, which are replaced.
                imgSend.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                imgAttachment.setVisibility(text.length() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(android.text.Editable text) {
            }
        });
        // These three views have no fields; they are found in the root on each call and must exist
        // in the layout.
        getRoot().findViewById(R.id.txtCamera).setOnClickListener(v -> viewModel.onCameraClick());
        getRoot().findViewById(R.id.txtGallery).setOnClickListener(v -> viewModel.onGalleryClick());
        getRoot().findViewById(R.id.txtDocument).setOnClickListener(v -> viewModel.onDocumentClick());
        lytDate.setOnClickListener(v -> viewModel.onDateClick());
        ratingChat.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            // Only a change made by touch is submitted; setting the rating in code does not send
            // it.
            if (fromUser) {
                viewModel.submitRating(rating);
            }
        });
    }

    public ChatViewModel getViewModel() {
        return viewModel;
    }
}
