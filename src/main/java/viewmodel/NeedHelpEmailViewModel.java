package viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import databinding.NeedHelpEmailBinding;

/** The email help sheet: shows the subject and sends on the description the user writes. */
public class NeedHelpEmailViewModel extends ViewModel {

    public interface NeedHelpEmailCallbacks {
        void showEmptyDescriptionError();

        void onSubjectChosen(String subject);

        void onCancelRequested();
    }

    private NeedHelpEmailCallbacks callbacks;

    public void initialize(NeedHelpEmailBinding binding, NeedHelpEmailCallbacks callbacks, String subject) {
        this.callbacks = callbacks;
        binding.subjectText.setText(subject == null ? "" : subject);
    }

    /** An empty description is refused; otherwise it goes on as the query. */
    public void onSubmit(String description) {
        if (TextUtils.isEmpty(description == null ? null : description.trim())) {
            callbacks.showEmptyDescriptionError();
        } else {
            callbacks.onSubjectChosen(description.trim());
        }
    }

    public void onCancel() {
        callbacks.onCancelRequested();
    }
}
