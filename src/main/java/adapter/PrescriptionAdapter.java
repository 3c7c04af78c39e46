/*
 * Has three modes, fixed by the constructor used and tested in the same order in
 * onCreateViewHolder, onBindViewHolder and getItemCount. A list of cart lines comes first, then a
 * past-prescriptions listener, then the attached-prescriptions default. In the default mode, the
 * presence of a Listener decides whether remove and upload-again work, and an ItemListener
 * receives ticks and image taps. Image taps go to the Listener when there is one. Past
 * prescriptions can grow page by page through addPrescriptions, and the attached list is swapped
 * wholesale by setPrescriptions.
 */
package adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MStarUploadPrescription;
import com.obretia.valvirix.base.model.MstarMyPrescription;

import java.util.ArrayList;
import java.util.List;

import utils.AppPreferences;

/**
 * The attached prescriptions as thumbnails, in a row. Each can be removed (M1) or ticked (M2,
 * selectable) and opens in the preview when tapped; a blurred one offers to upload again.
 * Built with a PrescriptionAdapterListener, it lists the customer's past prescriptions instead: a
 * tap on the image previews it, download saves it once the storage permission is there, or asks
 * for it first. Built with a cart's lines, it lists the order review's products, one text row each.
 */
public class PrescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The M1 screen. */
    public interface Listener {
        void removePrescription(MStarUploadPrescription prescription);

        void showImagePreview(Object previewImage);

        void onBitmapPreview(Bitmap bitmap, int pagePosition);

        void onUploadAgainClick();

        void onAddPrescriptionClick();
    }

    /** The M2 screen. */
    public interface ItemListener {
        void onPrescriptionSelected(MStarUploadPrescription prescription);

        void onBitmapSelected(Bitmap bitmap, int position);

        void showImagePreview(Object imageSrc);
    }

    /** The past-prescriptions list (MyPrescriptionView). */
    public interface PrescriptionAdapterListener {
        void downloadPrescription(MstarMyPrescription rxPrescription);

        void showImagePreview(String imagePath);

        boolean checkStoragePermission();

        void requestStoragePermission(MstarMyPrescription rxPrescription);
    }

    /**
     * The attached prescriptions, copied in, so the caller's list can change without affecting the
     * rows until setPrescriptions.
     */
    private final List<MStarUploadPrescription> prescriptions = new ArrayList<>();
    /**
     * Filled only by the past-prescriptions constructor and by addPrescriptions.
     */
    private final List<MstarMyPrescription> pastPrescriptions = new ArrayList<>();
    /**
     * Set only by the past-prescriptions constructor, and its presence selects that mode.
     */
    private PrescriptionAdapterListener pastListener;
    /**
     * Set only by the cart-lines constructor and kept as passed, not copied. When non-null it
     * takes precedence over both other modes.
     */
    private List<MStarProductDetails> lines;
    private final Listener listener;
    private final ItemListener itemListener;
    /**
     * Shows the checkbox on each attached prescription.
     */
    private final boolean selectable;
    private final int limit;

    /**
     * A bare null as the listener argument would not compile, since both this and the next
     * constructor accept it.
     */
    public PrescriptionAdapter(List<MStarUploadPrescription> prescriptions, Listener listener, boolean selectable, int limit) {
        this(prescriptions, listener, null, selectable, limit);
    }

    public PrescriptionAdapter(List<MStarUploadPrescription> prescriptions, ItemListener itemListener, boolean selectable, int limit) {
        this(prescriptions, null, itemListener, selectable, limit);
    }

    private PrescriptionAdapter(List<MStarUploadPrescription> prescriptions, Listener listener, ItemListener itemListener,
                                boolean selectable, int limit) {
        // The list must not be null, since addAll is called on it directly.
        this.prescriptions.addAll(prescriptions);
        this.listener = listener;
        this.itemListener = itemListener;
        this.selectable = selectable;
        this.limit = limit;
    }

    /**
     * Starts with an empty attached list and no Listener or ItemListener, so only the
     * past-prescription rows are ever bound.
     */
    public PrescriptionAdapter(List<MstarMyPrescription> prescriptions, PrescriptionAdapterListener listener, AppPreferences preferences) {
        this(new ArrayList<>(), null, null, false, 0);
        this.pastPrescriptions.addAll(prescriptions);
        this.pastListener = listener;
    }

    /** The order review's products (its cart's lines), as "name × quantity". */
    public PrescriptionAdapter(List<MStarProductDetails> lines) {
        // The other lists start empty and no listeners are set, so taps do nothing in this mode.
        this(new ArrayList<>(), null, null, false, 0);
        this.lines = lines;
    }

    /** The next page's past prescriptions, after the ones shown. */
    public void addPrescriptions(List<MstarMyPrescription> more) {
        // New items are inserted after the ones already shown. With 10 shown and 5 more, positions
        // 10 to 14 are inserted.
        int start = pastPrescriptions.size();
        pastPrescriptions.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    /**
     * Replaces the attached list and redraws every row.
     */
    public void setPrescriptions(List<MStarUploadPrescription> prescriptions) {
        this.prescriptions.clear();
        this.prescriptions.addAll(prescriptions);
        notifyDataSetChanged();
    }

    /** The configured number of prescriptions an order takes. */
    public int getLimit() {
        return limit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The plain ViewHolder class is abstract, hence the empty anonymous subclass.
        // simple_list_item_1's root is a TextView, which the cart-lines bind casts to.
        if (lines != null) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
        }
        if (pastListener != null) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_prescription, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attached_prescription, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (lines != null) {
            // The line's display name and cart quantity fill the mstar_cart_item string.
            MStarProductDetails line = lines.get(position);
            ((TextView) viewHolder.itemView).setText(viewHolder.itemView.getContext()
                    .getString(R.string.mstar_cart_item, line.getDisplayName(), line.getCartQuantity()));
            return;
        }
        if (pastListener != null) {
            // The cast matches, because onCreateViewHolder built a Holder under the same check.
            bindPastPrescription((Holder) viewHolder, pastPrescriptions.get(position));
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        MStarUploadPrescription prescription = prescriptions.get(position);
        // A locally held bitmap is shown as it is. Otherwise Glide loads from the uploaded
        // prescription id.
        Bitmap bitmap = prescription.getBitmapImage();
        if (bitmap != null) {
            holder.image.setImageBitmap(bitmap);
        } else {
            Glide.with(holder.image).load(prescription.getUploadedPrescriptionId()).into(holder.image);
        }
        holder.uploadAgain.setVisibility(prescription.isBlurred() ? View.VISIBLE : View.GONE);
        // Remove shows only with a Listener, and the checkbox only when the adapter was built as
        // selectable.
        holder.remove.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The old listener is cleared first, so restoring a recycled row's check state does not
        // report a tick to the screen.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(prescription.isChecked());
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            // A change is reported only when it differs from the prescription's flag, and this
            // handler never updates the flag itself.
            if (itemListener != null && checked != prescription.isChecked()) {
                itemListener.onPrescriptionSelected(prescription);
            }
        });
        holder.remove.setOnClickListener(v -> {
            if (listener != null) {
                listener.removePrescription(prescription);
            }
        });
        holder.uploadAgain.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUploadAgainClick();
            }
        });
        holder.image.setOnClickListener(v -> {
            // The image is chosen at bind: the bitmap if there is one, else the uploaded id. The
            // Listener takes precedence over the ItemListener, and with neither a tap does
            // nothing.
            Object image = bitmap != null ? bitmap : prescription.getUploadedPrescriptionId();
            if (listener != null) {
                if (bitmap != null) {
                    // Bitmaps go out with the row's position at tap time, and anything else is
                    // previewed through the image source.
                    listener.onBitmapPreview(bitmap, holder.getBindingAdapterPosition());
                } else {
                    listener.showImagePreview(image);
                }
            } else if (itemListener != null) {
                if (bitmap != null) {
                    itemListener.onBitmapSelected(bitmap, holder.getBindingAdapterPosition());
                } else {
                    itemListener.showImagePreview(image);
                }
            }
        });
    }

    private void bindPastPrescription(Holder holder, MstarMyPrescription prescription) {
        // Falls back to the prescription's id when it has no name.
        holder.name.setText(prescription.getRxName() != null ? prescription.getRxName() : prescription.getRxId());
        Glide.with(holder.image).load(prescription.getRxImageUrl()).into(holder.image);
        holder.image.setOnClickListener(v -> pastListener.showImagePreview(prescription.getRxImageUrl()));
        holder.download.setOnClickListener(v -> {
            // Permission is checked on each tap. Without it the prescription goes along with the
            // permission request instead of being downloaded.
            if (pastListener.checkStoragePermission()) {
                pastListener.downloadPrescription(prescription);
            } else {
                pastListener.requestStoragePermission(prescription);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts from the same mode order as creation and binding, so the count always describes
        // the list being bound.
        return lines != null ? lines.size() : pastListener != null ? pastPrescriptions.size() : prescriptions.size();
    }

    /**
     * The row of item_my_prescription, with its views looked up once per row.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final View download;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.prescription_image);
            name = itemView.findViewById(R.id.prescription_name);
            download = itemView.findViewById(R.id.prescription_download);
        }
    }

    /**
     * The row of item_attached_prescription, with its views looked up once per row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView remove;
        final TextView uploadAgain;
        final CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.prescription_image);
            remove = itemView.findViewById(R.id.remove_button);
            uploadAgain = itemView.findViewById(R.id.upload_again_text);
            checkBox = itemView.findViewById(R.id.select_checkbox);
        }
    }
}
