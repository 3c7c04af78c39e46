/*
 * Runs a feedback flow for one business: it opens on an agent profile, then swaps fragments in the
 * single container according to the star rating, and posts the rating and an optional comment to
 * the feedback API. The rating and feedbackGiven fields are shared by showRatingStep,
 * showThanksAndSubmit and onStop, and feedbackGiven lets the latter two skip a second send. Each
 * send also saves a local marker chat and, when a chat was passed in, strips its feedback tag.
 */
package ai.welraro.android.sdk.feedback;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.SdkBaseActivity;
import ai.welraro.android.sdk.common.ApiClient;
import ai.welraro.android.sdk.data.api.FeedbackApi;
import ai.welraro.android.sdk.data.local.DataHelper;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.store.LocalChatStore;
import ai.welraro.android.sdk.internal.AnalyticUtils;
import ai.welraro.android.sdk.internal.AndroidUtils;
import ai.welraro.android.sdk.internal.PrefUtils;
import ai.welraro.android.sdk.messaging.SmartActionsHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentDetailsActivity extends SdkBaseActivity{

    FrameLayout fragmentContainer;
    FragmentManager fragmentManager;
    private String source;
    Business business;
    /**
     * Zero means no rating has been picked yet, and onStop relies on that.
     */
    int rating = 0;
    /**
     * Set as soon as a request is enqueued, not when it succeeds, so a failed send is not retried
     * by showThanksAndSubmit or onStop.
     */
    boolean feedbackGiven = false;
    /**
     * Only present when started through startWithChat, and clearFeedbackTag does nothing while it
     * is null.
     */
    ChatModel chatModel;


    /**
     * Opens the agent details screen for the given business with Assistant_Profile as source.
     * @param context
     * @param businessId
     */
    public static void startWithBusiness(Context context, int businessId){
        Intent agentDetailsIntent = new Intent(context, AgentDetailsActivity.class);
        agentDetailsIntent.putExtra("intent_extra_key_business_id", businessId);
        agentDetailsIntent.putExtra("intent_extra_source", "Assistant_Profile");
        context.startActivity(agentDetailsIntent);
    }
    /**
     * Unlike startWithBusiness, this also passes the chat so clearFeedbackTag can strip its
     * feedback tag after submission.
     */
    public static void startWithChat(Context context, ChatModel chatModel, String source){
        Intent agentDetailsIntent = new Intent(context, AgentDetailsActivity.class);
        agentDetailsIntent.putExtra("intent_extra_key_business_id", chatModel.getBusinessId());

        agentDetailsIntent.putExtra("intent_extra_source", source);
        agentDetailsIntent.putExtra("intent_key_extra_chat", chatModel);
        context.startActivity(agentDetailsIntent);
    }

    /**
     * Ratings above 3 go to the store prompt if the user has not rated and a store link is set,
     * otherwise to sharing if share text exists, otherwise the screen closes. A rating of exactly
     * 3 shows ProblemFragment, and anything lower shows RatingFragment.
     */
    void showRatingStep(int rating){
        this.rating = rating;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (this.rating > 3){
            if (!PrefUtils.hasRated(this)
                    && AndroidUtils.nonEmptyStringResource(R.string.welraro_playstore_link)) {
                fragmentTransaction.replace(R.id.fragment, new RatePromptFragment());

            } else if (AndroidUtils.nonEmptyStringResource(R.string.welraro_share_text)) {
                fragmentTransaction.replace(R.id.fragment, new ShareFragment());

            } else {
                finish();
            }

            // A high rating is sent at once with no comment, which marks feedbackGiven, so a later
            // showThanksAndSubmit shows thanks without sending its comment.
            submitFeedback(null);

        } else if (rating == 3){
            fragmentTransaction.replace(R.id.fragment, new ProblemFragment());
        }
        else {
            fragmentTransaction.replace(R.id.fragment, new RatingFragment());
        }
        fragmentTransaction.commit();
    }

    private void submitFeedback(String comment) {
        // For example, rating 3 gives query_resolved true and rating 2 gives false, a lower
        // threshold than the above-3 branch in showRatingStep.
        boolean isSolved = rating >= 3;
        JsonObject payload = new JsonObject();
        payload.addProperty("business_id", business.getId());
        payload.addProperty("user_id", PrefUtils.getUserId(this));
        payload.addProperty("query_resolved", isSolved);
        payload.addProperty("query_rating", rating);
        payload.addProperty("feedback", comment);
        // Both outcomes clear the chat's tag, so a failed request still removes it, and the marker
        // chat below is saved without waiting for the response.
        ApiClient.createService(FeedbackApi.class).sendFeedback(payload).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                clearFeedbackTag();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                AnalyticUtils.logException(t);
                clearFeedbackTag();
            }
        });

        ChatModel model = ChatModel.createForUserMsg("{feedbackgiven}", ChatModel.ChatType.FEEDBACK_GIVEN, business.getName(),business.getViaName(),business.getId());
        model.setMessageStatus(ChatModel.MessageStatus.SENT);
        LocalChatStore.getInstance().saveChat(new Chat(model));
        this.feedbackGiven = true;
    }

    void clearFeedbackTag() {
        if (chatModel == null) {
            return;
        }

        // Only a chat whose body parses as a smart action with the feedback key is turned into a
        // plain text chat with its {feedback} marker removed and saved back to the store.
        if (
                (SmartActionsHelper.parseAction(chatModel.getBody()) != null) &&
                        SmartActionsHelper.getActionKey(chatModel.getBody()).equals(SmartActionsHelper.Actions.FEEDBACK.key)) {
            String message = chatModel.getBody();
            message = message.replace("{feedback}", "");
            chatModel.setBody(message);
            chatModel.setType(ChatModel.ChatType.TEXT);
            LocalChatStore.getInstance().updateChat(new Chat(chatModel));
        }
    }


    void showThanksAndSubmit(String comment){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment, new ThankYouFragment());
        fragmentTransaction.commit();
        if (!feedbackGiven) {
            submitFeedback(comment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skips all setup when the base class asks for it, which leaves fields such as business
        // and fragmentManager unset.
        if (shouldReturnFromOnCreate()) {
            return;
        }

        setContentView(R.layout.welraro_activity_agent_details);

        Intent intent = getIntent();

        source = intent.getStringExtra("intent_extra_source");

        intent.getFloatExtra("agentRating", 0);

        // A missing extra falls back to -1, and business.getName() is called below, so the lookup
        // must return a business.
        business = DataHelper.getBusiness(intent.getIntExtra("intent_extra_key_business_id", -1));

        chatModel = (ChatModel) intent.getParcelableExtra("intent_key_extra_chat");

        fragmentContainer = (FrameLayout) findViewById(R.id.fragment);

        fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment, AgentProfileFragment.newInstance(business.getName()));
        fragmentTransaction.commit();

    }

    @Override
    public void onStop(){
        super.onStop();
        // A rating that was picked but not yet sent is submitted here with no comment, for example
        // 2 when the user leaves before commenting.
        if (rating > 0 && !feedbackGiven){
            submitFeedback(null);
        }
    }

}
