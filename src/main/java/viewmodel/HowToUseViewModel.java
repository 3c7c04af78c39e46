package viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import databinding.HowToUseBinding;

/** The how-to-use sheet: which help it shows (dialogFor), and its close action. */
public class HowToUseViewModel extends AndroidViewModel {

    public interface HowToUseListener {
        void closeDialog();
    }

    private HowToUseBinding binding;

    public HowToUseViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Activity activity, HowToUseListener listener, HowToUseBinding binding) {
        this.binding = binding;
        binding.closeButton.setOnClickListener(v -> listener.closeDialog());
    }

    /** The help that the sheet was opened for names its title. */
    public void setDialogFor(String dialogFor) {
        binding.title.setText(dialogFor);
    }
}
