package consultadapter;

import android.content.Context;
import android.content.Intent;

import com.caldebex.valvirix.R;

import java.util.List;

import router.AppRouter;

import models.DoctorItem;

/** The consultation home's grid of featured doctors, by name; the section's title is kept. */
public class FeaturedAdapter extends NameGridAdapter<DoctorItem> {

    public FeaturedAdapter(Context context, List<DoctorItem> items, boolean fromHome, String title) {
        super(context, items, fromHome, title);
    }

    @Override
    String nameOf(DoctorItem item) {
        return item.getName();
    }

    /** A doctor opens the doctor's profile. */
    @Override
    void open(Context context, DoctorItem item, int position) {
        Intent intent = new Intent().putExtra("INTENT_KEY_FROM_DOCTOR_ID", item.getId() == null ? -1L : item.getId().longValue());
        AppRouter.navigate(context.getString(R.string.route_online_doctor_profile_activity), intent, context);
    }
}
