/*
 * Shows thumbs-up, thumbs-down and comment icons for one chat message, and both displays and
 * records the user's feedback on it. setChatModel binds a ChatModel, and refreshFeedbackState
 * redraws the icons from its flags. Before a vote, the two vote icons post feedback through
 * sendFeedback and the comment icon is hidden. After a vote, only the chosen icon stays, disabled
 * and tinted, and the comment icon opens FeedbackDialog, whose submitComment callback posts the
 * comment. Both network callbacks capture the model bound when the request started, so a reply
 * arriving after setChatModel switched messages only updates that earlier model's flags.
 */
package ai.welraro.android.sdk.widget;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.api.FeedbackApiService;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.internal.AndroidUtils;
import ai.welraro.android.sdk.internal.PrefUtils;
import ai.welraro.android.sdk.common.ApiClient;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFeedbackView extends LinearLayout implements FeedbackDialog.FeedbackListener {

    private ImageView feedbackUp, feedbackDown, feedbackComment;
    private ChatModel chatModel;

    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext() is
     * already set when these colors are resolved.
     */
    private int normalColor = ContextCompat.getColor(getContext(), R.color.welraro_feedback_normal);
    private int redColor = ContextCompat.getColor(getContext(), R.color.welraro_feedback_red);
    private int greenColor = ContextCompat.getColor(getContext(), R.color.welraro_feedback_green);

    public UserFeedbackView(Context context) {
        super(context);
    }

    public UserFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserFeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires a bound chatModel and inflated icons. All three icons are reset first because a
     * previously bound message may have left one hidden, disabled or tinted.
     */
    private void refreshFeedbackState() {
        resetIcon(feedbackUp);
        resetIcon(feedbackDown);
        resetIcon(feedbackComment);

        // If both flags are set, the positive state wins because it is checked first.
        if (chatModel.isPositiveFeedbackSubmitted()) {
            applyFeedbackState(true);
        } else if (chatModel.isNegativeFeedbackSubmitted()) {
            applyFeedbackState(false);
        } else {
            // Vote click listeners are attached only while no vote exists for the bound model.
            feedbackUp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendFeedback(true);
                }
            });

            feedbackDown.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendFeedback(false);
                }
            });
            // The comment icon stays hidden until a vote exists, because a comment is tied to the
            // chosen vote.
            feedbackComment.setVisibility(GONE);
        }

        // Set in every branch, but clicks only arrive while the icon is visible and enabled, which
        // is decided by applyFeedbackState and refreshCommentIcon.
        feedbackComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommentDialog();
            }
        });
    }

    private void resetIcon(ImageView imageView) {
        imageView.setColorFilter(normalColor);
        imageView.setEnabled(true);
        imageView.setVisibility(VISIBLE);
    }

    /**
     * Besides repainting, this writes the vote back into chatModel, so a later
     * refreshFeedbackState on the same model takes the matching branch; the delayed transition
     * animates the visibility changes.
     */
    private void applyFeedbackState(boolean isPositive) {
        TransitionManager.beginDelayedTransition(this);

        if (isPositive) {
            feedbackUp.setVisibility(VISIBLE);
            feedbackUp.setEnabled(false);
            feedbackUp.setColorFilter(greenColor);
            feedbackDown.setVisibility(GONE);

            chatModel.setPositiveFeedbackSubmitted();
        } else {
            feedbackDown.setVisibility(VISIBLE);
            feedbackDown.setColorFilter(redColor);
            feedbackDown.setEnabled(false);
            feedbackUp.setVisibility(GONE);

            chatModel.setNegativeFeedbackSubmitted();
        }

        feedbackComment.setVisibility(VISIBLE);
        refreshCommentIcon();
    }

    private void openCommentDialog() {
        FeedbackDialog.show(getContext(), chatModel.isPositiveFeedbackSubmitted(), this);
    }

    /**
     * Nothing changes locally until a successful reply, so failures and non-2xx responses leave
     * the vote icons clickable.
     */
    private void sendFeedback(final boolean isPositive) {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", PrefUtils.getUserId(getContext()));
        body.addProperty("feedback_positive", isPositive);
        // Captured so the callback can tell whether the view still shows the same message when the
        // reply arrives.
        final ChatModel model = chatModel;

        ApiClient.create(FeedbackApiService.class)
         .submitFeedback(chatModel.getId(), body)
         .enqueue(new Callback<JsonObject>() {
             @Override
             public void onFailure(Call<JsonObject> call, Throwable t) {
             }

             @Override
             public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                 if (!response.isSuccessful()) {
                     return;
                 }
                 // The view's context must be an Activity, otherwise this cast throws
                 // ClassCastException.
                 if (!AndroidUtils.isFinishing((Activity) getContext())) {
                     // Still bound to the same model, so the view is repainted; otherwise only the
                     // old model's flag is set, and it shows as voted when bound again.
                     if (model == chatModel) {
                         applyFeedbackState(isPositive);
                     } else if (isPositive) {
                         model.setPositiveFeedbackSubmitted();
                     } else {
                         model.setNegativeFeedbackSubmitted();
                     }
                 }
             }
         });
    }

    /**
     * Once a comment is sent, the icon is disabled and tinted to match the vote (green for
     * positive, red otherwise); before that it is neutral and clickable.
     */
    private void refreshCommentIcon() {
        if (chatModel.isFeedbackCommentSubmitted()) {
            feedbackComment.setEnabled(false);
            feedbackComment.setColorFilter(chatModel.isPositiveFeedbackSubmitted() ? greenColor : redColor);
        } else {
            feedbackComment.setColorFilter(normalColor);
            feedbackComment.setEnabled(true);
        }
    }

    /**
     * Called by FeedbackDialog through FeedbackListener; the body carries the user id, the comment
     * text and the selected tags.
     */
    @Override
    public void submitComment(JsonArray feedbackTags, String comment) {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", PrefUtils.getUserId(getContext()));
        body.addProperty("user_feedback_message", comment);
        body.add("tags", feedbackTags);
        final ChatModel model = chatModel;

        ApiClient.create(FeedbackApiService.class)
         .submitFeedbackComment(chatModel.getId(), body)
         .enqueue(new Callback<JsonObject>() {
             @Override
             public void onFailure(Call<JsonObject> call, Throwable t) {
             }

             @Override
             public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                 if (!response.isSuccessful()) {
                     return;
                 }
                 if (!AndroidUtils.isFinishing((Activity) getContext())) {
                     // The flag is recorded on the captured model even if the view has since been
                     // rebound, but the icon is repainted only when that model is still shown.
                     model.setFeedbackCommentSubmitted(true);
                     if (model == chatModel) {
                         refreshCommentIcon();
                     }
                 }
             }
         });
    }

    /**
     * The icon fields are looked up here, so setChatModel must not run before inflation finishes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        feedbackUp = findViewById(R.id.feedback_up);
        feedbackDown = findViewById(R.id.feedback_down);
        feedbackComment = findViewById(R.id.feedback_comment);
    }

    public void setChatModel(ChatModel chatModel) {
        this.chatModel = chatModel;
        refreshFeedbackState();
    }
}
