/*
 * Finds the attach-prescription screen's views by id, wrapping the toolbar in its own nested
 * binding. Setting the view model routes three clicks to it: upload, next, and the no-prescription
 * text. The view model itself is not kept in a field; only the click listeners refer to it.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import N9.CategoryActivityToolbarBinding;
import viewmodel.AttachPrescriptionViewModel;

/**
 * Binding of layout/activity_m2_attach_prescription, written by hand: its views by id; setting
 * the view model hands the screen's buttons to it.
 */
public class AttachPrescriptionBinding extends LayoutBinding {
    public final CategoryActivityToolbarBinding toolbarLayout;
    public final ViewGroup contentLayout;
    public final ImageView bannerImage;
    public final TextView prescriptionListHeader;
    public final RecyclerView prescriptionList;
    /**
     * The message, placeholder, empty and action views are only looked up here; this binding never
     * changes their visibility, so that is left to whoever holds the binding.
     */
    public final View messageLayout;
    public final TextView messageText;
    public final TextView noPrescriptionText;
    public final View placeholderView;
    public final View emptyView;
    public final View actionLayout;
    public final Button uploadButton;
    public final Button nextButton;

    public AttachPrescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The nested toolbar binding is built from the view with id toolbar rather than from the
        // screen root.
        toolbarLayout = new CategoryActivityToolbarBinding(component, root.findViewById(R.id.toolbar));
        contentLayout = root.findViewById(R.id.content_layout);
        bannerImage = root.findViewById(R.id.banner_image);
        prescriptionListHeader = root.findViewById(R.id.prescription_list_header);
        prescriptionList = root.findViewById(R.id.prescription_list);
        messageLayout = root.findViewById(R.id.message_layout);
        messageText = root.findViewById(R.id.message_text);
        noPrescriptionText = root.findViewById(R.id.no_prescription_text);
        placeholderView = root.findViewById(R.id.placeholder_view);
        emptyView = root.findViewById(R.id.empty_view);
        actionLayout = root.findViewById(R.id.action_layout);
        uploadButton = root.findViewById(R.id.upload_button);
        nextButton = root.findViewById(R.id.next_button);
    }

    /**
     * Each call replaces all three listeners, so after a second call every later click reaches the
     * newest view model.
     */
    public void setViewModel(AttachPrescriptionViewModel viewModel) {
        uploadButton.setOnClickListener(v -> viewModel.onUploadClick());
        nextButton.setOnClickListener(v -> viewModel.onNextClick());
        // Setting a listener also makes the text view clickable, so it acts as a third button.
        noPrescriptionText.setOnClickListener(v -> viewModel.onNoPrescriptionClick());
    }
}
