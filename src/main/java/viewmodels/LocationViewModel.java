package viewmodels;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.obretia.valvirix.base.model.MStarAddressModel;

import bindings.DialogxLocationBinding;

/**
 * The diagnostics location sheet's view model: a typed pin code goes to LocationService, which
 * checks it and hands it on; the current-location row starts the device lookup; the other
 * buttons add an address or close the sheet.
 */
public class LocationViewModel extends AndroidViewModel {

    private AddressListener listener;

    public LocationViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Activity activity, DialogxLocationBinding binding, AddressListener addressListener) {
        listener = addressListener;
        binding.applyButton.setOnClickListener(v -> LocationService.selectPinCode(binding.pinCodeEditText.getText().toString()));
        binding.currentLocationButton.setOnClickListener(v -> listener.onAddressLoading());
        binding.addAddressButton.setOnClickListener(v -> listener.onAddAddressClick());
        binding.closeButton.setOnClickListener(v -> listener.close());
    }

    /** What the location sheet hears from its view model. */
    public interface AddressListener {
        void onAddressLoading();

        void onAddressSelected(MStarAddressModel address, int addressType);

        void close();

        void onAddressFailed(String errorMessage);

        void onAddAddressClick();

        void onErrorResId(int errorResId);

        void showLoader();

        void hideLoader();
    }
}
