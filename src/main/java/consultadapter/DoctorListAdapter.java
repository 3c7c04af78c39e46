/*
 * Binds in-clinic doctors into row_in_clinic_doctor_item rows through a
 * RowInClinicDoctorItemBinding built over each inflated view. The list screen supplies the list
 * and an AdapterCallback, and setDoctors swaps the contents in place. A tap on a row either goes
 * to the callback with that row's doctor or, for the profile link, stores the doctor as JSON in
 * AppPreferences and routes to the profile by its id.
 */
package consultadapter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.InClinicDoctorListData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import databinding.RowInClinicDoctorItemBinding;
import router.AppRouter;
import utils.AppPreferences;

/**
 * The in-clinic doctor list's rows: the doctor, the clinic and the fee; the row's profile link
 * opens the doctor's in-clinic profile (the doctor kept for the profile's booking), its book button and directions go to the screen.
 */
public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.ViewHolder> {

    /** What the list screen does for a row. */
    public interface AdapterCallback {
        void onDoctorSelected(InClinicDoctorListData resultDoctorList);

        /**
         * Gets the tapped row's binding along with the clinic address text shown in that row.
         */
        void openDirections(RowInClinicDoctorItemBinding rowInClinicDoctorItemBinding, String location);

        void showSnackbar(String msg, RowInClinicDoctorItemBinding rowInClinicDoctorItemBinding);
    }

    private final Context context;
    private final List<InClinicDoctorListData> doctors;
    private final AdapterCallback callback;

    public DoctorListAdapter(Context context, Application application, ArrayList<InClinicDoctorListData> doctors, AdapterCallback callback) {
        this.context = context;
        // The list is held by reference, so setDoctors clears and refills the caller's own list.
        this.doctors = doctors;
        this.callback = callback;
    }

    public void setDoctors(List<InClinicDoctorListData> doctorList) {
        doctors.clear();
        doctors.addAll(doctorList);
        // A full refresh, since the new list may differ from the old one in size and order.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new RowInClinicDoctorItemBinding(null,
                LayoutInflater.from(context).inflate(R.layout.row_in_clinic_doctor_item, parent, false)));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InClinicDoctorListData doctor = doctors.get(position);
        RowInClinicDoctorItemBinding binding = holder.binding;
        binding.doctorName.setText(doctor.getDoctorName());
        binding.speciality.setText(context.getString(R.string.text_inclinic_doctor_speciality, doctor.getSpeciality(), doctor.getExperience()));
        binding.hospitalName.setText(doctor.getHospitalName());
        binding.hospitalAddress.setText(doctor.getHospitalAddress());
        // Locale.ENGLISH keeps Western digits whatever the device language. %.0f rounds to whole
        // rupees, so a fee of 499.5 shows as ₹500 and 350 as ₹350.
        binding.fee.setText(String.format(Locale.ENGLISH, "\u20b9%.0f", doctor.getConsultationFee()));
        // The listeners capture this row's doctor at bind time, and each bind replaces all three,
        // so a recycled row acts on the doctor it now shows.
        binding.bookButton.setOnClickListener(v -> callback.onDoctorSelected(doctor));
        binding.directions.setOnClickListener(v -> callback.openDirections(binding, doctor.getHospitalAddress()));
        binding.viewProfile.setOnClickListener(v -> {
            // The full doctor is stored first; only the id travels in the intent, as text.
            AppPreferences.getInstance(context).saveSelectedDoctor(new Gson().toJson(doctor));
            AppRouter.navigate(context.getString(R.string.route_inClinic_doctor_profile_activity),
                    new Intent().putExtra("INTENT_KEY_FROM_DOCTOR_ID", String.valueOf(doctor.getDoctorId())), context);
        });
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final RowInClinicDoctorItemBinding binding;

        ViewHolder(RowInClinicDoctorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
