package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.List;

import models.AllSpecialityResponse;
import models.SpecialityItem;

/** Hands the specialities of the response to the dialog that lists them, and its close tap. */
public class SpecialityBottomSheetViewModel extends AndroidViewModel {

    /** The dialog the view model drives. */
    public interface ViewModelListener {
        void showSpecialityList(List<SpecialityItem> specialityList);

        void onCloseClicked();
    }

    private ViewModelListener listener;

    public SpecialityBottomSheetViewModel(@NonNull Application application) {
        super(application);
    }

    public void setListener(ViewModelListener listener) {
        this.listener = listener;
    }

    /** A response without specialities shows an empty list. */
    public void setAllSpecialityResponse(AllSpecialityResponse response) {
        List<SpecialityItem> specialities = response != null ? response.getResult() : null;
        listener.showSpecialityList(specialities != null ? specialities : new ArrayList<>());
    }

    public void onCloseClicked() {
        listener.onCloseClicked();
    }
}
