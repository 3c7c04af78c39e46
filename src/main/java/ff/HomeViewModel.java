package ff;

import android.app.Application;

import androidx.annotation.NonNull;

import common.BaseViewModel;
import location.LocationServiceManager;

/**
 * View model of the home tab. Its location lookup reports through locationServiceManager, which
 * the pincode sheet listens to wherever it is opened.
 */
public class HomeViewModel extends BaseViewModel {

    public static final LocationServiceManager locationServiceManager = new LocationServiceManager();

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }
}
