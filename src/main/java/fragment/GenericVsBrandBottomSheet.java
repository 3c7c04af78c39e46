package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldebex.valvirix.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.GenericVsBrandedDetailsPopup;

/** The alternate cart's sheet telling how generic medicines compare with branded ones. */
public class GenericVsBrandBottomSheet extends BottomSheetDialogFragment {

    public GenericVsBrandBottomSheet() {
    }

    /** The popup is kept in the arguments (as JSON), so that a sheet recreated by the framework has it. */
    public GenericVsBrandBottomSheet(GenericVsBrandedDetailsPopup popup) {
        Bundle args = new Bundle();
        args.putString("POPUP", new Gson().toJson(popup));
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GenericVsBrandedDetailsPopup popup = new Gson().fromJson(requireArguments().getString("POPUP"), GenericVsBrandedDetailsPopup.class);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.item_alternate_cart_slide, container, false);
        ((TextView) view.findViewById(R.id.alternate_cart_slide_title)).setText(popup.getTitle());
        ((TextView) view.findViewById(R.id.alternate_cart_slide_description)).setText(popup.getDescription());
        return view;
    }
}
