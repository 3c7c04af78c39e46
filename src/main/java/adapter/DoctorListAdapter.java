/*
 * Lists the doctors from the response's result list, which is kept rather than copied. Each row is
 * inflated with data binding and filled from the doctor's name, speciality and experience and the
 * entry's availability. Its three taps go to the DoctorAdapterListener: consult, view profile, and
 * the availability tooltip, which also receives the row's binding.
 */
package adapter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.ResultDoctor;

import java.util.List;

import binding.RowOnlineDoctorBinding;
import model.DoctorListResponseV2;

/** The online doctors, one row each: consult now, view the profile, or read when the doctor is free. */
public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.DoctorViewHolder> {

    /** What a row's taps do, on the screen that lists the doctors. */
    public interface DoctorAdapterListener {
        void onConsultClick(ResultDoctor docInfo);

        void onViewProfileClick(ResultDoctor docInfo);

        /**
         * The row's binding is passed so the tooltip can be placed against that row's views.
         */
        void showAvailabilityTooltip(String msg, RowOnlineDoctorBinding rowOnlineDoctorBinding);
    }

    private final Context context;
    private final List<ResultDoctor> doctors;
    private final DoctorAdapterListener listener;

    public DoctorListAdapter(Context context, Application application, DoctorListResponseV2 response, DoctorAdapterListener listener) {
        this.context = context;
        // The list is read from the response once, so getItemCount follows that same list object.
        this.doctors = response.getResult();
        this.listener = listener;
    }

    @NonNull
    @Override
    public DoctorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the constructor's context rather than the parent's.
        RowOnlineDoctorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_online_doctor, parent, false);
        return new DoctorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DoctorViewHolder holder, int position) {
        ResultDoctor item = doctors.get(position);
        RowOnlineDoctorBinding binding = holder.binding;
        // A null doctor leaves the name, speciality and experience blank but still shows the
        // availability and buttons.
        ResultDoctor.Doctor doctor = item.getDoctor();
        binding.doctorName.setText(doctor != null ? doctor.getDoctorname() : "");
        binding.doctorSpeciality.setText(doctor != null ? doctor.getSpeciality() : "");
        // Experience is inserted into a string resource; a null or empty value shows nothing
        // instead of the resource with a blank gap.
        binding.doctorExperience.setText(doctor != null && !TextUtils.isEmpty(doctor.getTotalexperience())
                ? context.getString(R.string.text_doctor_experience, doctor.getTotalexperience()) : "");
        binding.availableTime.setText(item.getAvailableTime());
        boolean hasInfo = !TextUtils.isEmpty(item.getAvailableInfo());
        // The info icon is hidden when there is no availability text, so its click listener is
        // reached only when there is something to show.
        binding.availableTimeInfo.setVisibility(hasInfo ? View.VISIBLE : View.GONE);
        binding.availableTimeInfo.setOnClickListener(v -> listener.showAvailabilityTooltip(item.getAvailableInfo(), binding));
        binding.consultButton.setOnClickListener(v -> listener.onConsultClick(item));
        binding.viewProfile.setOnClickListener(v -> listener.onViewProfileClick(item));
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    static final class DoctorViewHolder extends RecyclerView.ViewHolder {
        final RowOnlineDoctorBinding binding;

        DoctorViewHolder(RowOnlineDoctorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
