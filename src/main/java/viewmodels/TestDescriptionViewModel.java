package viewmodels;

import androidx.lifecycle.ViewModel;

import diagnostics.LocationServiceCheckListener;

/**
 * The view model of a diagnostic test's description; it reports pin code checks to the location
 * sheet that registered last.
 */
public class TestDescriptionViewModel extends ViewModel {

    private static LocationServiceCheckListener listener;

    public static void registerListener(LocationServiceCheckListener checkListener) {
        listener = checkListener;
    }
}
