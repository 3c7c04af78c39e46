package consultadapter;

import android.content.Context;

import java.util.List;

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
}
