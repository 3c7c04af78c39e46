/*
 * Loads the in-clinic doctors for one pincode and for the specialities passed to init, optionally
 * narrowed by the current search text, in a single request with no paging. The pincode arrives
 * through loadDoctorsForPincode, or updatePincode with empty city and state, and is published to
 * cityStateData. fetchDoctors then checks the connection, sends the request and routes the answer
 * to the view. init must run first: view and preference are lateinit, and reading them earlier
 * throws.
 */
package viewmodel

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.MutableLiveData
import api.ConsultationApi
import com.obretia.valvirix.base.api.ApiClient
import com.obretia.valvirix.base.model.GetCityStateFromPinCodeResult
import com.obretia.valvirix.base.model.InClinicDoctorListData
import common.BaseViewModel
import model.PincodeAddress
import model.SpecialityData
import repository.AddressRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.WebEngageHelper
import utils.AppPreferences

/**
 * The in-clinic doctor list: asks the consultation server for the doctors of the chosen
 * specialities at clinics of the banner's pincode, optionally narrowed by a search text.
 */
class InClinicDoctorViewModel(application: Application) : BaseViewModel(application) {

    /** What the doctor list screen does for its view model. */
    interface ViewCallback {
        fun getContext(): Context
        fun onUseCurrentLocation()
        fun showPinCodeDialog()
        fun onRetry()
        fun onCancelled()
        fun onDoctorsLoaded(doctorList: ArrayList<InClinicDoctorListData>)
        fun syncPincodeFromPreferences()
        fun updatePincodeBanner(favouriteProducts: Boolean)
        fun showErrorState()
        fun showDoctorList(doctorList: ArrayList<InClinicDoctorListData>)
        fun showNoDataView()
        fun showLoading()
        fun hideLoading()
        fun setLoading(isLoading: Boolean)
    }

    val specialityData = MutableLiveData<SpecialityData>()
    val cityStateData = MutableLiveData<PincodeAddress?>()
    val bannerData = MutableLiveData<PincodeAddress?>()
    private lateinit var view: ViewCallback
    private lateinit var preference: AppPreferences
    private var addressRepository: AddressRepository? = null
    /**
     * Sent comma-joined: ["Cardiology", "ENT"] becomes "Cardiology,ENT", and an empty list sends
     * an empty string.
     */
    private var specialities: List<String> = emptyList()
    /**
     * Empty means the full list. A change takes effect only at the next fetchDoctors.
     */
    private var searchText = ""
    /**
     * Empty until loadDoctorsForPincode runs, and fetchDoctors sends whatever it holds.
     */
    private var pincode = ""
    private var speciality: SpecialityData? = null
    private var cityStateAddress: PincodeAddress? = null
    private var bannerAddress: PincodeAddress? = null

    fun init(
        view: ViewCallback,
        mPreference: AppPreferences,
        speciality: List<String>,
        webEngageHelper: WebEngageHelper,
        addressRepository: AddressRepository,
    ) {
        this.view = view
        this.preference = mPreference
        this.specialities = speciality
        this.addressRepository = addressRepository
        // No doctors are requested here; only the view's pincode sync is triggered.
        view.syncPincodeFromPreferences()
    }

    fun setSearchText(text: String) {
        searchText = text
    }

    fun updatePincode(pincode: String) = loadDoctorsForPincode(pincode, "", "")

    fun loadDoctorsForPincode(pincode: String, city: String, state: String) {
        this.pincode = pincode
        // Published before the request, so city and state update even if the request fails or is
        // skipped offline.
        cityStateData.value = PincodeAddress(pincode, city, state)
        loadDoctors()
    }

    fun loadDoctors() = fetchDoctors()

    /** Asks for the doctors; a search shows what it finds, the full list shows the doctors or the empty view. */
    fun fetchDoctors() {
        // When offline, the error state shows, no request is sent and the loading state is not
        // changed.
        if (!utils.NetworkUtils.isConnected(view.getContext())) {
            view.showErrorState()
            return
        }
        view.setLoading(true)
        // Captured now so the answer is routed by the search that produced it, even if
        // setSearchText changes the text before the response arrives.
        val search = searchText
        ApiClient.createFor("Consultation_base_url", ConsultationApi::class.java)
            .getInClinicDoctors(pincode, specialities.joinToString(","), search)
            .enqueue(object : Callback<ConsultationApi.InClinicDoctorListResponse> {
                override fun onResponse(call: Call<ConsultationApi.InClinicDoctorListResponse>, response: Response<ConsultationApi.InClinicDoctorListResponse>) {
                    view.setLoading(false)
                    val doctors = response.body()?.result
                    // An error status, a missing body or a null list all give the error state.
                    if (!response.isSuccessful || doctors == null) {
                        view.showErrorState()
                    } else if (search.isNotEmpty()) {
                        view.onDoctorsLoaded(ArrayList(doctors))
                    } else {
                        view.showDoctorList(ArrayList(doctors))
                        if (doctors.isEmpty()) view.showNoDataView()
                    }
                }

                override fun onFailure(call: Call<ConsultationApi.InClinicDoctorListResponse>, t: Throwable) {
                    view.setLoading(false)
                    view.showErrorState()
                }
            })
    }

    /** All doctors come in one answer, so scrolling asks for nothing more. */
    fun createScrollListener(scrollView: View): ViewTreeObserver.OnScrollChangedListener =
        ViewTreeObserver.OnScrollChangedListener { }

    fun setSpeciality(data: SpecialityData) {
        speciality = data
    }

    fun setCityStateAddress(address: PincodeAddress) {
        cityStateAddress = address
    }

    fun setBannerAddress(address: PincodeAddress) {
        bannerAddress = address
    }

    fun onPincodeClick() = view.showPinCodeDialog()

    fun onLocationClick() = view.onUseCurrentLocation()

    /** Without the device's location the banner's saved pincode stays. */
    fun onLocationUnavailable() = view.syncPincodeFromPreferences()

    fun fetchCityState(pincode: String, onResult: (GetCityStateFromPinCodeResult) -> Unit) {
        // While addressRepository is null, before init, the safe call skips the lookup entirely,
        // so neither onResult nor the error state runs.
        addressRepository?.getCityStateFromPinCode(pincode, { onResult(it); Unit }) {
            view.setLoading(false)
            view.showErrorState()
        }
    }

    fun setCityStateJson(json: String) = preference.setSelectedPincodeAddressInfoForBanner(json)

    /** The device's pincode becomes the banner's, and the doctors are asked for it. */
    fun setPincode(pincode: String) {
        preference.setSelectedPincodeForBanner(pincode)
        view.updatePincodeBanner(true)
    }
}
