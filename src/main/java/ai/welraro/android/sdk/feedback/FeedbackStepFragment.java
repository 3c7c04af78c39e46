/*
 * Base of the feedback steps. onCreateView inflates the shared step layout, sets the title from
 * title(), then lets the subclass fill the choices container in addChoices, usually through
 * addButton. host() gives each step the AgentDetailsActivity it calls to move to the next step or
 * to finish the screen.
 */
package ai.welraro.android.sdk.feedback;

import ai.welraro.android.sdk.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** One step of the agent feedback screen: a title and its choices, in welraro_fragment_feedback_step. */
abstract class FeedbackStepFragment extends Fragment {
    protected LinearLayout choices;

    AgentDetailsActivity host() {
        // Throws if the fragment is detached or is hosted by any other activity.
        return (AgentDetailsActivity) requireActivity();
    }

    abstract String title();

    abstract void addChoices();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welraro_fragment_feedback_step, container, false);
        ((TextView) view.findViewById(R.id.feedback_step_title)).setText(title());
        // choices must be set before addChoices runs, because addButton and the subclasses add
        // their views to it.
        choices = view.findViewById(R.id.feedback_step_choices);
        addChoices();
        return view;
    }

    /**
     * Each button is appended to the container, so the order of addButton calls is the on-screen
     * order.
     */
    Button addButton(String text, View.OnClickListener listener) {
        Button button = new Button(requireContext());
        button.setText(text);
        button.setOnClickListener(listener);
        choices.addView(button);
        return button;
    }
}
