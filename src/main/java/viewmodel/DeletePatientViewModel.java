/*
 * Each tap on the dialog sets the answer on a LiveData the screen observes; setValue notifies on
 * every call, so a repeated tap of the same answer is seen again.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** The delete-member dialog's answer: 1 when the user confirms, 0 when the user cancels. */
public class DeletePatientViewModel extends AndroidViewModel {

    /**
     * Holds no value until the first tap.
     */
    private final MutableLiveData<Integer> deleteResult = new MutableLiveData<>();

    public DeletePatientViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Integer> getDeleteResult() {
        return deleteResult;
    }

    public void onConfirm() {
        deleteResult.setValue(1);
    }

    public void onCancel() {
        deleteResult.setValue(0);
    }
}
