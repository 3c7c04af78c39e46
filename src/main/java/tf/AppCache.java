package tf;

import com.obretia.valvirix.base.model.MStarUploadPrescription;

import java.util.ArrayList;
import java.util.List;

/** The prescriptions picked for the order being placed, kept while the app runs. */
public final class AppCache {

    private static final AppCache INSTANCE = new AppCache();

    private final List<MStarUploadPrescription> items = new ArrayList<>();

    private AppCache() {
    }

    public static AppCache getInstance() {
        return INSTANCE;
    }

    public List<MStarUploadPrescription> getItems() {
        return items;
    }
}
