package fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldebex.valvirix.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obretia.valvirix.base.model.GenericVsBrandedDetailsPopup;

/** The alternate cart's sheet telling how generic medicines compare with branded ones. */
public class GenericVsBrandBottomSheet extends BottomSheetDialogFragment {

    private final Context context;
    private final GenericVsBrandedDetailsPopup popup;

    public GenericVsBrandBottomSheet(Context context, GenericVsBrandedDetailsPopup popup) {
        this.context = context;
        this.popup = popup;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_alternate_cart_slide, container, false);
        ((TextView) view.findViewById(R.id.alternate_cart_slide_title)).setText(popup.getTitle());
        ((TextView) view.findViewById(R.id.alternate_cart_slide_description)).setText(popup.getDescription());
        return view;
    }
}
