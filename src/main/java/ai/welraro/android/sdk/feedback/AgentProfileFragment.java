/*
 * Agent feedback step that titles itself with the agent's name and offers five rating buttons. The
 * name travels in the fragment arguments, so it survives fragment recreation.
 */
package ai.welraro.android.sdk.feedback;

import ai.welraro.android.sdk.R;

import android.os.Bundle;
import android.view.View;

/** The agent's name, and a rating from 1 to 5 for the chat. */
public class AgentProfileFragment extends FeedbackStepFragment {

    public static AgentProfileFragment newInstance(String agentName) {
        AgentProfileFragment fragment = new AgentProfileFragment();
        Bundle args = new Bundle();
        args.putString("agent_name", agentName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    String title() {
        // Reads back the name newInstance stored; requireArguments throws if the fragment has no
        // arguments set.
        return getString(R.string.welraro_rate_agent, requireArguments().getString("agent_name"));
    }

    @Override
    void addChoices() {
        for (int i = 1; i <= 5; i++) {
            // Copied into a final local so each listener keeps its own number: button 3 calls
            // showRatingStep(3).
            final int rating = i;
            addButton(String.valueOf(i), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host().showRatingStep(rating);
                }
            });
        }
    }
}
