package consultadapter;

import android.content.Context;

import com.obretia.valvirix.consultation.view.SpecialityBottomSheetDialog;

import java.util.ArrayList;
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

    /** A speciality opens its doctors, as one picked from the home's sheet of all specialities. */
    @Override
    void open(Context context, SpecialityItem item, int position) {
        if (context instanceof SpecialityBottomSheetDialog.SpecialityListener) {
            ArrayList<String> speciality = new ArrayList<>();
            speciality.add(item.getName());
            ((SpecialityBottomSheetDialog.SpecialityListener) context).onSpecialitySelected(position, speciality);
        }
    }
}
