package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MstarMyPrescription;

import java.util.List;

import utils.AppPreferences;

/**
 * The customer's past prescriptions: a tap on the image previews it, download saves it once the
 * storage permission is there, or asks for it first.
 */
public class MyPrescriptionAdapter extends RecyclerView.Adapter<MyPrescriptionAdapter.Holder> {

    public interface PrescriptionAdapterListener {
        void downloadPrescription(MstarMyPrescription rxPrescription);

        void showImagePreview(String imagePath);

        boolean checkStoragePermission();

        void requestStoragePermission(MstarMyPrescription rxPrescription);
    }

    private final List<MstarMyPrescription> prescriptions;
    private final PrescriptionAdapterListener listener;
    private final AppPreferences preferences;

    public MyPrescriptionAdapter(List<MstarMyPrescription> prescriptions, PrescriptionAdapterListener listener, AppPreferences preferences) {
        this.prescriptions = prescriptions;
        this.listener = listener;
        this.preferences = preferences;
    }

    /** The next page's prescriptions, after the ones shown. */
    public void addPrescriptions(List<MstarMyPrescription> more) {
        int start = prescriptions.size();
        prescriptions.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_prescription, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MstarMyPrescription prescription = prescriptions.get(position);
        holder.name.setText(prescription.getRxName() != null ? prescription.getRxName() : prescription.getRxId());
        Glide.with(holder.image).load(prescription.getRxImageUrl()).into(holder.image);
        holder.image.setOnClickListener(v -> listener.showImagePreview(prescription.getRxImageUrl()));
        holder.download.setOnClickListener(v -> {
            if (listener.checkStoragePermission()) {
                listener.downloadPrescription(prescription);
            } else {
                listener.requestStoragePermission(prescription);
            }
        });
    }

    @Override
    public int getItemCount() {
        return prescriptions.size();
    }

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
}
