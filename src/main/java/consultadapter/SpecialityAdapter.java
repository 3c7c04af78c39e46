package consultadapter;

import android.content.Context;

import java.util.List;

import models.SpecialityItem;

/** The consultation home's grid of specialities, by name; the section's title is kept. */
public class SpecialityAdapter extends NameGridAdapter<SpecialityItem> {

    public SpecialityAdapter(Context context, List<SpecialityItem> items, boolean fromHome, String title) {
        super(context, items, fromHome, title);
    }

    @Override
    String nameOf(SpecialityItem item) {
        return item.getName();
    }
}
